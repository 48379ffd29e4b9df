/*
 * Carries camera-update factory calls across a Binder boundary under one interface descriptor
 * string. A caller gets a CameraUpdateFactoryDelegate from asInterface. That is either the
 * implementing object itself, when it is local, or a proxy that packs the arguments into a Parcel
 * and sends them under a transaction code. On the receiving side, onTransact unpacks the same
 * values in the same order, calls the matching method on the concrete subclass, and returns the
 * resulting AdFrame as a strong binder. Codes 1 to 11 pair each proxy method with one switch case,
 * so a change to one side's code number or argument order must be made on the other side too.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each method returns an AdFrame handle and declares RemoteException because the call may cross
 * processes. The parameter order of each method is also the order in which its values are written
 * to and read from the Parcel.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    AdFrame newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    AdFrame newLatLng(LatLng latLng) throws RemoteException;

    AdFrame newLatLngBounds(LatLngBounds latLngBounds, int i) throws RemoteException;

    /**
     * The three ints travel after the bounds, in declared order, with no check on their values on
     * either side.
     */
    AdFrame newLatLngBoundsWithSize(LatLngBounds latLngBounds, int i, int i2, int i3) throws RemoteException;

    AdFrame newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    AdFrame scrollBy(float f, float f2) throws RemoteException;

    AdFrame zoomBy(float f) throws RemoteException;

    AdFrame zoomByAt(float f, int i, int i2) throws RemoteException;

    AdFrame zoomIn() throws RemoteException;

    AdFrame zoomOut() throws RemoteException;

    AdFrame zoomTo(float zoom) throws RemoteException;

    /**
     * Receiving half of the channel: a concrete subclass supplies the camera methods and asBinder,
     * and this class turns incoming transactions into calls on them.
     */
    abstract class CameraUpdateFactoryDelegateStub extends Binder implements CameraUpdateFactoryDelegate {
        /**
         * A null binder gives null. A non-null result from queryLocalInterface that is also of
         * this type is returned directly, so local calls skip parceling. Any other binder, remote
         * or of a different type, is wrapped in a new proxy on every call.
         */
        public static CameraUpdateFactoryDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof CameraUpdateFactoryDelegate)) ? new CameraUpdateFactoryDelegateProxy(binder) : (CameraUpdateFactoryDelegate) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            AdFrame result;
            IBinder binder = null;
            boolean handled = true;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException if the token the proxy wrote does
                    // not match this descriptor, so a mismatched caller never reaches zoomIn.
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    result = zoomIn();
                    reply.writeNoException();
                    // A null AdFrame is sent as a null binder rather than failing.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 2:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    result = zoomOut();
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 3:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // Java evaluates arguments left to right, so the first float read becomes the
                    // first parameter, matching the order in which the proxy's scrollBy writes
                    // them.
                    result = scrollBy(data.readFloat(), data.readFloat());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 4:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    result = zoomTo(data.readFloat());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 5:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    result = zoomBy(data.readFloat());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 6:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The values are read as a float and then two ints, the same order the proxy's
                    // zoomByAt writes amount, x and y.
                    result = zoomByAt(data.readFloat(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 7:
                    CameraPosition cameraPosition;
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The int is a presence marker: nonzero means a parceled CameraPosition
                    // follows, and 0 means the caller passed null and nothing follows. The marker
                    // must be consumed before the object.
                    if (data.readInt() != 0) {
                        cameraPosition = (CameraPosition) CameraPosition.CREATOR.createFromParcel(data);
                    } else {
                        cameraPosition = null;
                    }
                    result = newCameraPosition(cameraPosition);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 8:
                    LatLng latLng;
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (data.readInt() != 0) {
                        latLng = (LatLng) LatLng.CREATOR.createFromParcel(data);
                    } else {
                        latLng = null;
                    }
                    result = newLatLng(latLng);
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 9:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The marker and the optional LatLng are read before the zoom float.
                    // Left-to-right argument evaluation keeps this inline form in the same order
                    // as the proxy writes.
                    result = newLatLngZoom(data.readInt() != 0 ? (LatLng) LatLng.CREATOR.createFromParcel(data) : null, data.readFloat());
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    break;
                case 10:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The binder local starts as null, so a null result still writes a null binder
                    // here.
                    result = newLatLngBounds(data.readInt() != 0 ? (LatLngBounds) LatLngBounds.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    if (result != null) {
                        binder = result.asBinder();
                    }
                    reply.writeStrongBinder(binder);
                    break;
                case 11:
                    data.enforceInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The stream is the marker, the optional bounds, then three ints, matching the
                    // proxy's newLatLngBoundsWithSize.
                    result = newLatLngBoundsWithSize(data.readInt() != 0 ? (LatLngBounds) LatLngBounds.CREATOR.createFromParcel(data) : null, data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (result != null) {
                        binder = result.asBinder();
                    }
                    reply.writeStrongBinder(binder);
                    break;
                // This is IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and skips
                // the token check, since callers use it to ask which interface the binder serves.
                case 1598968902:
                    reply.writeString("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    break;
                default:
                    // Codes outside this set fall to Binder's own handling, whose result is passed
                    // back unchanged.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }

        /**
         * Sending half: it wraps a binder, usually from another process, and turns each method
         * into one blocking transaction.
         */
        static final class CameraUpdateFactoryDelegateProxy implements CameraUpdateFactoryDelegate {
            /**
             * This is the remote endpoint that every call transacts on, and asBinder returns it.
             */
            private IBinder binder;

            CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final AdFrame zoomIn() throws RemoteException {
                // Each call obtains two pooled parcels and recycles both in finally, so they
                // return to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // Flags 0 makes a two-way call, so transact blocks until the reply parcel is
                    // filled.
                    this.binder.transact(1, data, reply, 0);
                    // readException rethrows an exception the remote implementation reported. In
                    // that case no result is read.
                    reply.readException();
                    // The returned binder, possibly null, is turned into an AdFrame through the
                    // nested stub's asInterface.
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame zoomOut() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame scrollBy(float f, float f2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The floats are written in parameter order, and case 3 of onTransact reads
                    // them back in that order.
                    data.writeFloat(f);
                    data.writeFloat(f2);
                    this.binder.transact(3, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame zoomTo(float zoom) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    data.writeFloat(zoom);
                    this.binder.transact(4, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame zoomBy(float amount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    data.writeFloat(amount);
                    this.binder.transact(5, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame zoomByAt(float amount, int x, int y) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // The amount goes first, then x and y, matching case 6 of onTransact.
                    data.writeFloat(amount);
                    data.writeInt(x);
                    data.writeInt(y);
                    this.binder.transact(6, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    // A marker of 1 is followed by the parceled object and a marker of 0 stands
                    // for null, so the receiver knows whether to call CameraPosition.CREATOR.
                    if (cameraPosition != null) {
                        data.writeInt(1);
                        cameraPosition.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.binder.transact(7, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame newLatLng(LatLng latLng) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (latLng != null) {
                        data.writeInt(1);
                        latLng.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.binder.transact(8, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (latLng != null) {
                        data.writeInt(1);
                        latLng.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The zoom is written after the optional LatLng, so the receiver reads it only
                    // once the marker and any LatLng are consumed.
                    data.writeFloat(zoom);
                    this.binder.transact(9, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame newLatLngBounds(LatLngBounds bounds, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (bounds != null) {
                        data.writeInt(1);
                        bounds.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The int follows the bounds block, whichever marker was written.
                    data.writeInt(i);
                    this.binder.transact(10, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final AdFrame newLatLngBoundsWithSize(LatLngBounds bounds, int i, int i1, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                    if (bounds != null) {
                        data.writeInt(1);
                        bounds.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The three ints follow the bounds block in parameter order, as case 11
                    // expects.
                    data.writeInt(i);
                    data.writeInt(i1);
                    data.writeInt(i2);
                    this.binder.transact(11, data, reply, 0);
                    reply.readException();
                    return AdFrame.CameraUpdateDelegateStub.asInterface(reply.readStrongBinder());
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
