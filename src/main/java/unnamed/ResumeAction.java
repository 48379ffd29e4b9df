/*
 * Queued lifecycle step that reports state 5 and, when run, calls onResume on the helper's
 * delegate rather than the passed one.
 */
package unnamed;

/** Pending onResume. */
final class ResumeAction implements LifecycleHelper.Action {
    private final LifecycleHelper helper;

    ResumeAction(LifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getState() {
        return 5;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        helper.delegate.onResume();
    }
}
