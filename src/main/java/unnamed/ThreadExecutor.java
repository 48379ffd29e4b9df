package unnamed;

import java.util.concurrent.Executor;

/**
 * Simple {@link Executor} class used to execute any {@link Runnable} object on
 * a new {@link Thread}. Used with AsyncTask#executeOnExecutor.
 */
final class ThreadExecutor implements Executor {
    /**
     * Each call starts a new thread, without pooling or a queue.
     */
    public final void execute(final Runnable r) {
        new Thread(r).start();
    }

}
