// Stand-in for the Mobile Ads banner controller: what an AdView holds for its ad manager.
package unnamed;

import android.view.ViewGroup;

public final class AdViewController {
    public final ViewGroup container;
    public final AdManagerCallback requestTracker = new AdManagerCallback();
    public AdManager adManager;
    public AdSize adSize;
    public String adUnitId;
    public AdListenerBase adListener;
    public Object appEventListener;
    public Object inAppPurchaseListener;
    public Object playStorePurchaseListener;
    public String publicKey;

    public AdViewController(ViewGroup container) {
        this.container = container;
    }
}
