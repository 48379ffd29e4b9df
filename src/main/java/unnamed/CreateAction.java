/*
 * Queued step that, when run, calls onCreate on the helper's delegate with the saved state;
 * getState returns 1 for this step.
 */
package unnamed;

import android.os.Bundle;

/** Pending onCreate. */
final class CreateAction implements LifecycleHelper.Action {
    private final LifecycleHelper helper;
    private final Bundle saved;

    CreateAction(LifecycleHelper helper, Bundle saved) {
        this.helper = helper;
        this.saved = saved;
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        helper.delegate.onCreate(saved);
    }
}
