// Stand-in for the Mobile Ads ad manager interface: what a banner or interstitial asks of the manager
// that loads and shows its ads.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.av;

public interface AdManager extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdManager";

    void destroy() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void showInterstitial() throws RemoteException;

    void setAdListener(AdListenerProxy listener) throws RemoteException;

    void setAppEventListener(AppEventListenerProxy listener) throws RemoteException;

    void setInAppPurchaseListener(InAppPurchaseListenerProxy listener) throws RemoteException;

    void setPlayStorePurchaseListener(PlayStorePurchaseListenerProxy listener, String publicKey) throws RemoteException;

    RemoteObject getAdFrame() throws RemoteException;

    boolean loadAd(av request) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        /** The manager behind a binder of this process; there is no remote proxy here. */
        public static AdManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AdManager ? (AdManager) local : null;
        }
    }
}
