/*
 * Drives the ads client's entry points under Robolectric and records what listeners hear, in
 * order. A banner request through AdMobAdapter reports "loaded" and adds one child to the
 * adapter's view. An interstitial reports "loaded" and then "opened". DeferredSignals yields a
 * token of fixed length, and NativeAdLoadTask turns native-ad JSON into a NativeAdResponse or an
 * error code. ContentFetchThread, started for real, collects the running activity's text. The
 * asynchronous steps finish only after idle() drains the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.fi;
import com.google.android.gms.internal.fk;
import com.google.android.gms.internal.gt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads client's entry points, run on the stand-in ad services. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the ad events a mediation or app listener hears. */
    static final class Events implements RemoteAdListener, AdListener {
        /**
         * Entries are appended in the order callbacks arrive, so tests compare whole sequences.
         */
        final List<String> heard = new ArrayList<>();

        @Override public void onAdClicked() { heard.add("clicked"); }
        @Override public void onAdClosed() { heard.add("closed"); }
        @Override public void onAdFailedToLoad(int error) { heard.add("failed " + error); }
        @Override public void onAdLeftApplication() { heard.add("left"); }
        @Override public void onAdLoaded() { heard.add("loaded"); }
        @Override public void onAdOpened() { heard.add("opened"); }
        @Override public IBinder asBinder() { return null; }
    }

    /**
     * Passes the ad unit under the "pubid" key.
     */
    static Bundle server(String unitId) {
        Bundle server = new Bundle();
        server.putString("pubid", unitId);
        return server;
    }

    static AdRequestParams params() {
        return new AdRequestParams(null, 0, null, null, false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the body is set; load() passes native-ad JSON through it.
     */
    static fk response(String body) {
        return new fk(1, null, body, null, 0, null, 0L, false, 0L, null, 0L, 0, null, 0L, null, false, null, null,
                false, false, false, false);
    }

    /**
     * Carries "req-1", which nativeAdJsonIsParsedIntoItsResponse expects back as the response's
     * requestId.
     */
    static fi request() {
        return new fi(1, null, null, new ay(), "unit-1", null, null, null, "req-1", null, new gt(), null, 0, null, null, false);
    }

    @Test
    public void bannerRequestReachesTheAdManagerAndComesBackThroughTheListener() {
        AdMobAdapter adapter = new AdMobAdapter();
        Events remote = new Events();
        // The forwarder wraps the recording listener, so events the adapter raises reach
        // remote.heard.
        adapter.requestBannerAd(context, new AdListenerForwarder(remote), server("unit-1"), new AdSize(320, 50), params(), null);
        idle();
        assertEquals(Arrays.asList("loaded"), remote.heard);
        // One child means the loaded banner was attached to the adapter's container.
        assertEquals(1, ((ViewGroup) adapter.getView()).getChildCount());
    }

    @Test
    public void interstitialRequestLoadsAndShows() {
        AdMobAdapter adapter = new AdMobAdapter();
        Events listener = new Events();
        adapter.requestInterstitialAd(context, listener, server("unit-2"), params(), null);
        // The load must finish before showInterstitial is called, and "opened" is posted too, so
        // the looper is drained after each call.
        idle();
        adapter.showInterstitial();
        idle();
        assertEquals(Arrays.asList("loaded", "opened"), listener.heard);
    }

    @Test
    public void deferredSignalsGiveAToken() {
        // Only the token's alphabet and length are checked, not its content.
        DeferredSignals signals = new DeferredSignals(new AdRequestConfig2.Settings(context, "unit-1"));
        // 256 bytes in URL-safe Base64 without padding
        assertTrue(signals.getToken(context).matches("[A-Za-z0-9_-]{342}"));
    }

    /**
     * Runs a native load for the JSON and returns whatever the callback received. It returns null
     * if nothing arrived by the time the looper went idle.
     */
    private NativeAdResponse load(String json) {
        final NativeAdResponse[] loaded = new NativeAdResponse[1];
        NativeAdResponse.NativeAdRequestInfo info = new NativeAdResponse.NativeAdRequestInfo(request(), response(json), new ay(), 60000L, null);
        new NativeAdLoadTask(context, null, info, new LoadCallback() {
            @Override
            public void onLoad(NativeAdResponse ad) {
                loaded[0] = ad;
            }
        }).fetchAd();
        idle();
        return loaded[0];
    }

    @Test
    public void nativeAdJsonIsParsedIntoItsResponse() {
        NativeAdResponse response = load("{\"template_id\":\"2\",\"headline\":\"Get it\",\"body\":\"An app\",\"call_to_action\":\"Install\","
                + "\"image\":{\"url\":\"i\"},\"app_icon\":{\"url\":\"a\"},\"store\":\"Store\",\"price\":\"Free\"}");
        // Template "2" is expected to give a NativeAppInstallAd.
        NativeAppInstallAd ad = (NativeAppInstallAd) response.nativeAd;
        assertEquals("Get it", ad.headline);
        assertEquals("Install", ad.callToAction);
        assertEquals("Free", ad.price);
        // The JSON has no rating, so rating stays at -1.0.
        assertEquals(-1.0, ad.rating, 0);
        assertEquals("req-1", response.requestId);
    }

    @Test
    public void nativeContentAdWithoutItsAttributionFailsWithErrorCodeZero() {
        // With template "1" and only headline, body, call_to_action and image, the load gives no
        // ad and error code 0.
        NativeAdResponse response = load("{\"template_id\":\"1\",\"headline\":\"News\",\"body\":\"Text\",\"call_to_action\":\"Read\","
                + "\"image\":{\"url\":\"i\"}}");
        assertNull(response.nativeAd);
        assertEquals(0, response.errorCode);
    }

    @Test
    public void contentFetchThreadCollectsTheTextOfTheRunningActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        TextView label = new TextView(activity);
        label.setText("Payments due this week");
        EditText field = new EditText(activity);
        // The typed text sits beside a plain label, so the assertions can tell which views are
        // collected.
        field.setText("typed secret");
        layout.addView(label);
        layout.addView(field);
        activity.setContentView(layout);

        ContentQueue queue = new ContentQueue();
        final List<Throwable> errors = new ArrayList<>();
        // The tracker points at the running activity, whose layout the thread reads; errors the
        // thread reports are gathered so the test can assert there were none.
        ContentFetchThread thread = new ContentFetchThread(new ActivityTracker(activity.getApplication(), activity), queue, new Bundle(),
                new ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        errors.add(error);
                    }
                });
        // As a daemon, a thread still running after the test cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.startFetching();
        ContentItem item = null;
        // Polls up to 100 times at 50 ms each, about five seconds, draining the main looper each
        // round so work posted there can run. It stops at the first queued item.
        for (int i = 0; i < 100 && item == null; i++) {
            Thread.sleep(50);
            idle();
            item = queue.takeHighestPriority();
        }
        // The key is the label's text and the count is its four words, so the EditText's content
        // was not collected.
        assertEquals("Payments due this week", item.key);
        assertEquals(4, item.wordCount);
        assertTrue(errors.isEmpty());
    }
}
