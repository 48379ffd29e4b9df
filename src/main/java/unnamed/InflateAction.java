/*
 * Queues a fragment's onInflate call with LifecycleHelper.runWhenReady, which either runs it at
 * once or keeps it and replays it once the remote delegate arrives.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Pending onInflate: hands the options and saved state to the delegate. */
final class InflateAction implements LifecycleHelper.Action {
    private final LifecycleHelper helper;
    private final Activity activity;
    private final Bundle options;
    private final Bundle saved;

    InflateAction(LifecycleHelper helper, Activity activity, Bundle options, Bundle saved) {
        this.helper = helper;
        this.activity = activity;
        this.options = options;
        this.saved = saved;
    }

    @Override
    public int getState() {
        // State 0 is below every state Action names, so dropPendingActions with 1 or higher stops
        // here and never removes it.
        return 0;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        // Uses helper.delegate rather than the argument; both paths that call run have set that
        // field first.
        helper.delegate.onInflate(activity, options, saved);
    }
}
