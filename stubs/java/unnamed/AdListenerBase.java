// Stand-in for the Mobile Ads listener base class an app extends to hear of its ad's events; a click
// is its "opened" event.
package unnamed;

public abstract class AdListenerBase {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdLeftApplication();
}
