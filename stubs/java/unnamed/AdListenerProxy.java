// Stand-in for the Mobile Ads binder listener made from an app's AdListenerBase; an opened ad reaches
// the base as its click.
package unnamed;

public final class AdListenerProxy extends IAdListener.Stub {
    private final AdListenerBase listener;

    public AdListenerProxy(AdListenerBase listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        listener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        listener.onAdClicked();
    }
}
