// Stand-in for the Mobile Ads background executor: runs ad work off the UI thread.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public final class NativeAdFutures {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AdWorker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private NativeAdFutures() {
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    /** Loads the native ad the loader describes. */
    public static Future<NativeAdResponse> fetch(final AssetLoader loader) {
        return EXECUTOR.submit(new Callable<NativeAdResponse>() {
            @Override
            public NativeAdResponse call() throws Exception {
                return loader.loadAd();
            }
        });
    }
}
