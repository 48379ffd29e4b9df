/*
 * Binder callback for taps on a marker's info window, receiving the tapped marker as its remote
 * delegate; Stub ties a Binder to the map's listener descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callback the map calls for info-window taps. */
public interface RemoteInfoWindowClickListener extends IInterface {
    void onInfoWindowClick(MarkerDelegate marker) throws RemoteException;

    abstract class Stub extends Binder implements RemoteInfoWindowClickListener {
        public Stub() {
            attachInterface(this, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
