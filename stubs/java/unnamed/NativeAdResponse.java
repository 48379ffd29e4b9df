// Stand-in for the Mobile Ads ad response handed to a native ad's LoadCallback: the request, an error
// code (-2 when none), the response's timings and, when loaded, the parsed ad.
package unnamed;

import com.google.android.gms.internal.av;
import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.fi;
import com.google.android.gms.internal.fk;
import com.google.android.gms.internal.gv;

import org.json.JSONObject;

import java.util.List;

public final class NativeAdResponse {
    public final av request;
    public final gv webView;
    public final List<String> clickUrls;
    public final int errorCode;
    public final List<String> impressionUrls;
    public final List<String> manualImpressionUrls;
    public final int orientation;
    public final long refreshIntervalMs;
    public final String requestId;
    public final boolean isMediation;
    public final Object mediationAdapter;
    public final Object mediationListener;
    public final String mediationAdapterClassName;
    public final Object mediationConfig;
    public final Object mediationConfigParams;
    public final ay adSize;
    public final long loadTimeout;
    public final long fetchTime;
    public final String activeViewJson;
    public final JSONObject extras;
    public final NativeAdData.NativeAdDataBuilder nativeAd;

    public NativeAdResponse(av request, gv webView, List<String> clickUrls, int errorCode, List<String> impressionUrls,
            List<String> manualImpressionUrls, int orientation, long refreshIntervalMs, String requestId,
            boolean isMediation, Object mediationAdapter, Object mediationListener, String mediationAdapterClassName,
            Object mediationConfig, Object mediationConfigParams, ay adSize, long loadTimeout, long fetchTime,
            String activeViewJson, JSONObject extras, NativeAdData.NativeAdDataBuilder nativeAd) {
        this.request = request;
        this.webView = webView;
        this.clickUrls = clickUrls;
        this.errorCode = errorCode;
        this.impressionUrls = impressionUrls;
        this.manualImpressionUrls = manualImpressionUrls;
        this.orientation = orientation;
        this.refreshIntervalMs = refreshIntervalMs;
        this.requestId = requestId;
        this.isMediation = isMediation;
        this.mediationAdapter = mediationAdapter;
        this.mediationListener = mediationListener;
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.mediationConfig = mediationConfig;
        this.mediationConfigParams = mediationConfigParams;
        this.adSize = adSize;
        this.loadTimeout = loadTimeout;
        this.fetchTime = fetchTime;
        this.activeViewJson = activeViewJson;
        this.extras = extras;
        this.nativeAd = nativeAd;
    }

    /** A native ad request and the ad service's response to it. */
    public static final class NativeAdRequestInfo {
        public final fi adRequest;
        public final fk adResponse;
        public final ay adSize;
        public final long loadTimeout;
        public final JSONObject extras;

        public NativeAdRequestInfo(fi adRequest, fk adResponse, ay adSize, long loadTimeout, JSONObject extras) {
            this.adRequest = adRequest;
            this.adResponse = adResponse;
            this.adSize = adSize;
            this.loadTimeout = loadTimeout;
            this.extras = extras;
        }
    }
}
