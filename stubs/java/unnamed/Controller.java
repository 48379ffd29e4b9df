// Stand-in for the ad events ControllerCallback passes on.
package unnamed;

public interface Controller {
    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();
}
