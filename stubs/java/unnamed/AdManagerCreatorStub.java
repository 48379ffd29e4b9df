// Stand-in for the Mobile Ads remote ad-manager creator interface.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ay;

public interface AdManagerCreatorStub extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdManagerCreator";

    IBinder newAdManager(IObjectWrapper context, ay size, String adUnitId, AdManagerCallback tracker, int version)
            throws RemoteException;

    final class Stub {
        private Stub() {
        }

        /** The creator behind a binder of this process; there is no remote proxy here. */
        public static AdManagerCreatorStub asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AdManagerCreatorStub ? (AdManagerCreatorStub) local : null;
        }
    }
}
