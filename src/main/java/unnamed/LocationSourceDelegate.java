/*
 * Carries a location-source pair of calls, activate with a listener and deactivate, across a
 * Binder boundary. The proxy writes the interface token and, for activate, the listener's binder,
 * then sends code 1 or 2. The stub checks the token, rebuilds the listener from the binder (a
 * local object or a new listener proxy), and calls the subclass's method. Neither call returns a
 * value, so the reply carries only the exception status.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationSourceDelegate extends IInterface {
    void activate(OnLocationChangeListener listener) throws RemoteException;

    void deactivate() throws RemoteException;

    /**
     * A concrete subclass supplies activate, deactivate and asBinder. This stub only dispatches
     * transactions to them.
     */
    abstract class LocationSourceDelegateStub extends Binder implements LocationSourceDelegate {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch (code) {
                case 1: {
                    data.enforceInterface("com.google.android.gms.maps.internal.ILocationSourceDelegate");
                    // A null binder means the caller passed no listener, and activate then
                    // receives null.
                    IBinder binder = data.readStrongBinder();
                    OnLocationChangeListener listener;
                    if (binder == null) {
                        listener = null;
                    } else {
                        // When the binder is a local OnLocationChangeListener it is used directly,
                        // so callbacks stay in process. Otherwise calls to it go through a
                        // listener proxy over the binder.
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                        listener = queryLocalInterface != null && queryLocalInterface instanceof OnLocationChangeListener
                                ? (OnLocationChangeListener) queryLocalInterface
                                : new OnLocationChangeListener.OnLocationChangeListenerStub.OnLocationChangeListenerProxy(binder);
                    }
                    activate(listener);
                    // The reply carries only the no-exception status, which the proxy's
                    // readException consumes.
                    reply.writeNoException();
                    break;
                }
                case 2:
                    data.enforceInterface("com.google.android.gms.maps.internal.ILocationSourceDelegate");
                    deactivate();
                    reply.writeNoException();
                    break;
                // This is IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and skips
                // the token check.
                case 1598968902:
                    reply.writeString("com.google.android.gms.maps.internal.ILocationSourceDelegate");
                    break;
                default:
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        /**
         * Sending half. Each method is a blocking transaction on the wrapped binder and recycles
         * both parcels in finally, even on failure.
         */
        static final class LocationSourceDelegateProxy implements LocationSourceDelegate {
            private IBinder binder;

            LocationSourceDelegateProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final void activate(OnLocationChangeListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ILocationSourceDelegate");
                    // The listener travels as a strong binder, or null, and the stub turns it back
                    // into an OnLocationChangeListener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void deactivate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ILocationSourceDelegate");
                    this.binder.transact(2, data, reply, 0);
                    // readException rethrows any exception the remote deactivate reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
