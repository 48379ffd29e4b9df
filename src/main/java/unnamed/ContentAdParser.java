package unnamed;

import android.graphics.drawable.Drawable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that parses the info for ContentAd ads
 */
@PublicApiMarker
public final class ContentAdParser implements AssetLoader.AssetParser
{
    /**
     * Containerizes the data passed in for an content ad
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
        // Load the secondary image
        Future<Drawable> logoLoad = assetLoader.loadImage(jsonObject, "secondary_image", false);
        // Create and return the ad
        return new NativeContentAd(jsonObject.getString("headline"),
                                   imageLoad.get(),
                                   jsonObject.getString("body"),
                                   logoLoad.get(),
                                   jsonObject.getString("call_to_action"),
                                   jsonObject.getString("attribution"));
    }
}
