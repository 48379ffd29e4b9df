/*
 * Queued view-creation step: run asks the helper's delegate for its view, using the stored
 * inflater, container and saved state, and makes that view the frame's only child. getState
 * returns 2 for this step.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Pending onCreateView: the delegate's view replaces whatever the frame held. */
final class CreateViewAction implements LifecycleHelper.Action {
    private final LifecycleHelper helper;
    private final FrameLayout frame;
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private final Bundle saved;

    CreateViewAction(LifecycleHelper helper, FrameLayout frame, LayoutInflater inflater, ViewGroup container, Bundle saved) {
        this.helper = helper;
        this.frame = frame;
        this.inflater = inflater;
        this.container = container;
        this.saved = saved;
    }

    @Override
    public int getState() {
        return 2;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        // Clearing first means running the step again does not stack views inside the frame.
        frame.removeAllViews();
        frame.addView(helper.delegate.createView(inflater, container, saved));
    }
}
