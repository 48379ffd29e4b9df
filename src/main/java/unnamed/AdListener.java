/*
 * Callbacks for the lifecycle of one ad, from load to close.
 */
package unnamed;

public interface AdListener {
    public void onAdClosed();

    public void onAdFailedToLoad(int error);

    public void onAdLeftApplication();

    public void onAdOpened();

    public void onAdLoaded();
}
