// Stand-in for the Mobile Ads native content ad: the assets read from its JSON.
package unnamed;

import android.graphics.drawable.Drawable;

public final class NativeContentAd implements NativeAdData.NativeAdDataBuilder {
    public final String headline;
    public final Drawable image;
    public final String body;
    public final Drawable logo;
    public final String callToAction;
    public final String advertiser;

    public NativeContentAd(String headline, Drawable image, String body, Drawable logo, String callToAction,
            String advertiser) {
        this.headline = headline;
        this.image = image;
        this.body = body;
        this.logo = logo;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }
}
