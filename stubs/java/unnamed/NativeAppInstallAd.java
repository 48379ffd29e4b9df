// Stand-in for the Mobile Ads native app-install ad: the assets read from its JSON.
package unnamed;

import android.graphics.drawable.Drawable;

public final class NativeAppInstallAd implements NativeAdData.NativeAdDataBuilder {
    public final String headline;
    public final Drawable image;
    public final String body;
    public final Drawable icon;
    public final String callToAction;
    /** -1 when the ad has no rating. */
    public final double rating;
    public final String store;
    public final String price;

    public NativeAppInstallAd(String headline, Drawable image, String body, Drawable icon, String callToAction,
            double rating, String store, String price) {
        this.headline = headline;
        this.image = image;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
        this.rating = rating;
        this.store = store;
        this.price = price;
    }
}
