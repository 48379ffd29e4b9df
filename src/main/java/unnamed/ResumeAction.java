package unnamed;

/** Pending onResume. */
final class LifecycleHelper$5 implements LifecycleHelper.Action {
    private final LifecycleHelper helper;

    LifecycleHelper$5(LifecycleHelper helper) {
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
