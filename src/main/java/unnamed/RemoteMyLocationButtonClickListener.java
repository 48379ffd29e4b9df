/*
 * Binder callback for the map's my-location button.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Callback the map calls for taps on the my-location button. */
public interface RemoteMyLocationButtonClickListener extends IInterface {
    /**
     * True consumes the tap; false, as MyLocationPinListener returns, lets the map run its own
     * handling too.
     */
    boolean onMyLocationButtonClick() throws RemoteException;

    abstract class Stub extends Binder implements RemoteMyLocationButtonClickListener {
        public Stub() {
            // Attaches the descriptor so an in-process lookup returns this stub.
            attachInterface(this, "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
