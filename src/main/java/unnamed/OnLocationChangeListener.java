/*
 * Binder plumbing for location updates: the stub unpacks incoming transaction 2 and calls
 * onLocationChanged, while the proxy packs a call into that same transaction for a listener living
 * elsewhere. Both sides share one wire format: the interface token, then an int flag, then the
 * Location only when the flag is nonzero.
 */
package unnamed;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Told by a location source each time the location changes. */
public interface OnLocationChangeListener extends IInterface {
    /**
     * Written by the proxy and checked by the stub; if the two differ, enforceInterface throws
     * SecurityException.
     */
    String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnLocationChangeListener";

    void onLocationChanged(Location location) throws RemoteException;

    abstract class OnLocationChangeListenerStub extends Binder implements OnLocationChangeListener {
        public OnLocationChangeListenerStub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface with that token finds
            // it in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 2 is handled here; any other code goes to Binder's default handling.
            if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                onLocationChanged(data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null);
                // Lets the proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** Forwards the calls over a remote listener's binder. */
        static final class OnLocationChangeListenerProxy implements OnLocationChangeListener {
            private final IBinder remote;

            OnLocationChangeListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLocationChanged(Location location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (location != null) {
                        data.writeInt(1);
                        location.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, so it waits for the reply that
                    // readException then checks.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
