/*
 * Binder interface the map calls for a marker's info window; both methods return AdFrames, and
 * InfoContentsAdapter answers through ObjectWrapper.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callback the map calls for the view of a marker's info window. */
public interface RemoteInfoWindowAdapter extends IInterface {
    AdFrame getInfoWindow(MarkerDelegate marker) throws RemoteException;

    AdFrame getInfoContents(MarkerDelegate marker) throws RemoteException;

    abstract class Stub extends Binder implements RemoteInfoWindowAdapter {
        public Stub() {
            // The descriptor registers this stub so queryLocalInterface finds it when caller and
            // stub share a process.
            attachInterface(this, "com.google.android.gms.maps.internal.IInfoWindowAdapter");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
