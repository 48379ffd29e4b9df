// Stand-in for the Mobile Ads signal interface. DeferredSignals and SignalTokenGenerator implement it
// under two sets of names; each pair below is one method, and an implementer overrides one name of it.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public interface SignalProvider {
    String getToken(Context context);

    default String getTokenWithSeed(Context context, String seed) { return getTokenWithSecret(context, seed); }

    default String getTokenWithSecret(Context context, String secret) { return getTokenWithSeed(context, secret); }

    default void onTouchSample(int x, int y, int time) { setTouchPoint(x, y, time); }

    default void setTouchPoint(int x, int y, int time) { onTouchSample(x, y, time); }

    default void onTouchEvent(MotionEvent event) { recordEvent(event); }

    default void recordEvent(MotionEvent event) { onTouchEvent(event); }
}
