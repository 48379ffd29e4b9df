package unnamed;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds lifecycle calls that arrive before the remote delegate exists and replays them, in order,
 * once it does. Each runWhenReady asks for the delegate again through onCallbackSet.
 */
public abstract class LifecycleHelper<T extends LifecycleDelegate> {
    /** A lifecycle call waiting for the delegate; its state orders it (1 create, 2 view, 5 resume). */
    public interface Action {
        int getState();

        void run(LifecycleDelegate delegate);
    }

    public T delegate;
    public Bundle savedState;
    private LinkedList<Action> pending;

    private final DelegateCallback<T> callback = new DelegateCallback<T>() {
        @Override
        public void onDelegateCreated(T created) {
            delegate = created;
            for (Action action : pending) {
                action.run(delegate);
            }
            pending.clear();
            savedState = null;
        }
    };

    protected abstract void onCallbackSet(DelegateCallback<T> callback);

    public final void runWhenReady(Bundle bundle, Action action) {
        if (delegate != null) {
            action.run(delegate);
            return;
        }
        if (pending == null) {
            pending = new LinkedList<Action>();
        }
        pending.add(action);
        if (bundle != null) {
            if (savedState == null) {
                savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        onCallbackSet(callback);
    }

    /** Drops the waiting calls from the given state on, as the fragment leaves it. */
    public final void dropPendingActions(int state) {
        while (pending != null && !pending.isEmpty() && pending.getLast().getState() >= state) {
            pending.removeLast();
        }
    }
}
