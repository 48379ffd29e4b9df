/*
 * Pins down several behaviours the ads code relies on. A request and response survive a round trip
 * through AdRequestServiceProxy into a local AdRequestServiceStub. A SignalTokenGenerator that
 * collects nothing yields "5". ContentQueue hands out items by score, and it keeps a sole
 * remaining item instead of emptying. ContentFetchThread marks an item ready once a WebView's
 * JavaScript returns its text, then drops that item when its text duplicates an earlier queued
 * one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.fi;
import com.google.android.gms.internal.fk;
import com.google.android.gms.internal.gt;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the ads entry points rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adRequestAndResponseCrossTheServiceBinderIntact() throws Exception {
        // A one-element array lets the anonymous stub hand the request it received back to the
        // test.
        final fi[] received = new fi[1];
        AdRequestService2.AdRequestServiceStub service = new AdRequestService2.AdRequestServiceStub() {
            @Override
            public fk requestAd(fi request) {
                received[0] = request;
                return new fk(2, "https://ads.localhost/page/", "<p>ad</p>", new ArrayList<>(Arrays.asList("c1")), 5,
                        null, 7L, true, 9L, null, 11L, 12, "shell", 14L, "colours", true, "gna", "model", false, true, false, true);
            }
        };
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        fi request = new fi(3, extras, null, new ay(), "unit-1", null, null, "b", "c", "d", new gt(1, "v", 2, 3, true), null, 13,
                new ArrayList<>(Arrays.asList("dev")), null, true);

        // The proxy sends the call through the stub's transact path, so both objects are written
        // to and read from parcels; a field mismatch between writing and reading would show up in
        // the assertions below.
        fk response = new AdRequestService2.AdRequestServiceStub.AdRequestServiceProxy(service).requestAd(request);

        // These checks run on the stub side and compare fields with the constructor arguments
        // given above.
        assertEquals("unit-1", received[0].a_6);
        assertEquals("v", received[0].a_3.getString("k"));
        assertEquals("v", received[0].a_10.a_3);
        assertEquals(Arrays.asList("dev"), received[0].a_11);
        assertTrue(received[0].a_5.interstitial);
        assertTrue(received[0].a_12);
        // These checks see the response as the proxy's caller receives it after unparcelling.
        assertEquals("https://ads.localhost/page/", response.a_3);
        assertEquals("<p>ad</p>", response.b);
        assertEquals(Arrays.asList("c1"), response.a_4);
        assertEquals(12, response.c_4);
        assertEquals("model", response.f);
        assertTrue(response.b_6);
        assertTrue(response.d_4);
        assertFalse(response.e_2);
        assertTrue(response.f_2);
    }

    @Test
    public void tokenWithNoSignalsIsFive() {
        // Both hooks are no-ops, so no signals or metrics reach the buffer, and the expected token
        // is just "5".
        SignalTokenGenerator nothing = new SignalTokenGenerator(context, new SignalBuffer()) {
            @Override
            public void prepareSignals() {
            }

            @Override
            public void initMetrics(Context context) {
            }
        };
        assertEquals("5", nothing.getToken(context));
    }

    /**
     * Builds an item holding one text and finishes it before the test puts it in a queue.
     */
    private static ContentItem item(String text) {
        ContentItem item = new ContentItem(0, 0, 0, 0);
        item.addText(text);
        item.finish();
        return item;
    }

    @Test
    public void queueGivesTheHighestScoreAndKeepsASoleItemAtLowerScore() {
        ContentQueue queue = new ContentQueue();
        ContentItem shorter = item("short text");
        ContentItem longer = item("a somewhat longer text");
        // Items go straight into the public list, bypassing any other way of adding them.
        queue.items.add(shorter);
        queue.items.add(longer);
        // The longer text comes out first, so a longer text scores higher here.
        assertSame(longer, queue.takeHighestPriority());
        // With one item left, taking it returns that item again and leaves it in the queue.
        assertSame(shorter, queue.takeHighestPriority());
        assertSame(shorter, queue.takeHighestPriority());
        // "short text" has 10 characters, so the expected score after the two takes of the sole
        // item is 10 - 200 = -190.
        assertEquals("short text".length() - 200, shorter.score);
        assertNull(new ContentQueue().takeHighestPriority());
    }

    @Test
    public void itemWithAWebViewIsReadyOnceItsTextArrivesAndThenDropsAsDuplicate() {
        ContentQueue queue = new ContentQueue();
        // Only collectText is exercised, so the thread is never started.
        ContentFetchThread thread = new ContentFetchThread(null, queue, new Bundle(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        activity.setContentView(web);
        ContentItem earlier = item("Page text");
        // This second item starts empty; its text is expected to come from the WebView.
        ContentItem item = new ContentItem(0, 0, 0, 0);
        queue.items.add(earlier);
        queue.items.add(item);

        // collectText returns at once having counted the WebView; the page text arrives later
        // through the JavaScript callback.
        assertEquals(1, thread.collectText(web, item).webCount);
        // Draining the main looper lets the posted script evaluation run, so a callback exists to
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply's text equals the earlier item's text.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"text\":\"Page text\"}");

        assertTrue(item.isReady());
        // The now-ready item duplicates "Page text", so the queue is left holding only the earlier
        // item.
        assertEquals(Arrays.asList(earlier), queue.items);
    }
}
