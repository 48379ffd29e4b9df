// Stand-in for the Mobile Ads interstitial controller: its unit id, listener and ad manager.
package unnamed;

import android.content.Context;

public class InterstitialAdController {
    public final Context context;
    public final AdManagerCallback requestTracker = new AdManagerCallback();
    public String adUnitId;
    public AdListenerBase adListener;
    public AdManager adManager;

    public InterstitialAdController(Context context) {
        this.context = context;
    }

    /** Fails when the ad manager is missing and no unit id was set to make one. */
    public final void verifyState(String method) {
        if (adManager == null && adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before " + method + " is called.");
        }
    }
}
