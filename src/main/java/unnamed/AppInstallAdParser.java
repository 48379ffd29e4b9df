package unnamed;

import android.graphics.drawable.Drawable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that parses the info for AppInstall ads
 */
@PublicApiMarker
public final class AppInstallAdParser implements AssetLoader.AssetParser
{
    /**
     * Containerizes the data passed in for an app install ad
     * @param assetLoader Object that loads the assets
     * @param jsonObject Payload with ad data
     * @return Builder data object
     * @throws JSONException Error thrown if one of the keys don't exist
     */
    @Override
    public final NativeAdData.NativeAdDataBuilder buildAd(final AssetLoader assetLoader,
                                                          final JSONObject jsonObject)
                                                          throws JSONException, InterruptedException, ExecutionException
    {
        // Load the image
        Future<Drawable> imageLoad = assetLoader.loadImage(jsonObject, "image", true);
        // Load the icon
        Future<Drawable> iconLoad = assetLoader.loadImage(jsonObject, "app_icon", true);
        // Create and return the ad
        return new NativeAppInstallAd(jsonObject.getString("headline"),
                                      imageLoad.get(),
                                      jsonObject.getString("body"),
                                      iconLoad.get(),
                                      jsonObject.getString("call_to_action"),
                                      jsonObject.optDouble("rating", -1.0),
                                      jsonObject.optString("store"),
                                      jsonObject.optString("price"));
    }
}
