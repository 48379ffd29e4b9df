// Stand-in for the Mobile Ads binder listener of Play Store purchases; it keeps the app's listener.
package unnamed;

public final class PlayStorePurchaseListenerProxy {
    public final Object listener;

    public PlayStorePurchaseListenerProxy(Object listener) {
        this.listener = listener;
    }
}
