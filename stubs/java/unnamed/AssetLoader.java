// Stand-in for the Mobile Ads native asset loader. loadAd() reads the ad's JSON from the response body,
// picks the parser by its "template_id" (1 content ad, 2 app-install ad) and wraps the parsed ad in a
// response; an unknown template gives null. Images are not downloaded here: a present image is
// a plain grey placeholder.
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.fk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AssetLoader {
    private final NativeAdResponse.NativeAdRequestInfo requestInfo;

    public AssetLoader(Context context, AdRequestConfig2 adManager, NativeAdResponse.NativeAdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    /** The image under key; a required one must be there. */
    public Future<Drawable> loadImage(JSONObject json, String key, boolean required) throws JSONException {
        JSONObject image = required ? json.getJSONObject(key) : json.optJSONObject(key);
        return CompletableFuture.completedFuture(image == null ? null : (Drawable) new ColorDrawable(0xFF808080));
    }

    NativeAdResponse loadAd() throws JSONException, InterruptedException, ExecutionException {
        fk response = requestInfo.adResponse;
        JSONObject json = new JSONObject(response.b);
        String template = json.optString("template_id");
        AssetParser parser = "2".equals(template) ? new AppInstallAdParser()
                : "1".equals(template) ? new ContentAdParser() : null;
        if (parser == null) {
            return null;
        }
        NativeAdData.NativeAdDataBuilder ad = parser.buildAd(this, json);
        return new NativeAdResponse(requestInfo.adRequest.a_4, null, response.a_4, -2, response.b_4, null,
                response.c_4, response.c_3, requestInfo.adRequest.c, false, null, null, null, null, null,
                requestInfo.adSize, requestInfo.loadTimeout, response.d, response.d_3, requestInfo.extras, ad);
    }

    /** Reads one kind of native ad from its JSON. */
    public interface AssetParser {
        NativeAdData.NativeAdDataBuilder buildAd(AssetLoader loader, JSONObject json)
                throws JSONException, InterruptedException, ExecutionException;
    }
}
