// Stand-in for the Mobile Ads local ad manager, used when Play services can't make one: it takes each
// request, serves no ad content, and reports the ad as loaded (and opened when shown) to its listener
// on the UI thread.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.widget.FrameLayout;

import com.google.android.gms.internal.av;
import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.gt;

public class AdRequestConfig2 implements AdManager {
    private final FrameLayout frame;
    private AdListenerProxy adListener;
    private boolean destroyed;

    public AdRequestConfig2(Context context, ay size, String adUnitId, AdManagerCallback tracker, gt version) {
        frame = new FrameLayout(context);
    }

    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void showInterstitial() {
        final AdListenerProxy listener = adListener;
        if (listener != null) {
            AdThreads.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdOpened();
                }
            });
        }
    }

    @Override
    public void setAdListener(AdListenerProxy listener) {
        adListener = listener;
    }

    @Override
    public void setAppEventListener(AppEventListenerProxy listener) {
    }

    @Override
    public void setInAppPurchaseListener(InAppPurchaseListenerProxy listener) {
    }

    @Override
    public void setPlayStorePurchaseListener(PlayStorePurchaseListenerProxy listener, String publicKey) {
    }

    @Override
    public RemoteObject getAdFrame() {
        return ObjectWrapper.wrap(frame);
    }

    /** Accepts the request unless destroyed; the listener hears onAdLoaded on the UI thread. */
    @Override
    public boolean loadAd(av request) {
        if (destroyed) {
            return false;
        }
        final AdListenerProxy listener = adListener;
        if (listener != null) {
            AdThreads.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoaded();
                }
            });
        }
        return true;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /** What the signal collector of a request needs: the app context and the request's id. */
    public static final class Settings {
        public final Context context;
        public final RequestInfo requestInfo;

        public Settings(Context context, String id) {
            this.context = context;
            this.requestInfo = new RequestInfo(id);
        }
    }

    public static final class RequestInfo {
        public final String id;

        public RequestInfo(String id) {
            this.id = id;
        }
    }
}
