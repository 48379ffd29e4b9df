/*
 * Forwards each ad listener event that arrives through the IAdListener stub to the wrapped
 * Controller, passing the failure code unchanged.
 */
package unnamed;

@PublicApiMarker
public final class ControllerCallback extends IAdListener.Stub {
    private final Controller controller;

    /**
     * The controller is kept for the callback's lifetime and is not checked for null, so a null
     * here fails on the first event.
     */
    public ControllerCallback(Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdClosed() {
        this.controller.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.controller.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdLeftApplication() {
        this.controller.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        this.controller.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        this.controller.onAdOpened();
    }
}
