/*
 * Carries six indoor-building queries across a Binder boundary. Callers turn an IBinder into this
 * interface with asInterface. That call either hands back a local implementation or wraps the
 * binder in IndoorBuildingDelegateProxy. The proxy marshals each call into a Parcel under a
 * numeric transaction code, and on the serving side IndoorBuildingDelegateStub.onTransact maps
 * that code back to the matching method of a concrete subclass. Both sides must agree on the
 * descriptor string and on the code for each method; changing either on one side only breaks the
 * calls that depend on it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for an indoor building delegate.
 */
public interface IndoorBuildingDelegate extends IInterface {
    /**
     * Sent as transaction 3; the levels come back as raw IBinder entries, not as typed delegates.
     */
    List<IBinder> getLevels() throws RemoteException;

    int getActiveLevelIndex() throws RemoteException;

    int getDefaultLevelIndex() throws RemoteException;

    boolean isUnderground() throws RemoteException;

    /**
     * The other delegate is sent as its binder. A null argument reaches the implementation as
     * null, because the stub passes the binder it reads through asInterface.
     */
    boolean isSameBuilding(IndoorBuildingDelegate other) throws RemoteException;

    int getLevelCount() throws RemoteException;

    /**
     * Server-side base: a concrete subclass supplies the six methods, and onTransact decodes
     * incoming calls into them.
     */
    public static abstract class IndoorBuildingDelegateStub extends Binder implements IndoorBuildingDelegate {

        static final class IndoorBuildingDelegateProxy implements IndoorBuildingDelegate {
            /**
             * The binder that every transaction goes through; asBinder also returns it.
             */
            private IBinder remote;

            IndoorBuildingDelegateProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final int getActiveLevelIndex() throws RemoteException {
                // Both parcels come from Parcel.obtain and are recycled in the finally block even
                // when transact or readException throws, so neither may be used after it.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    // Must equal the string the stub checks with enforceInterface, or the far side
                    // refuses the call.
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    // Code 1 selects getActiveLevelIndex in onTransact; the codes here and the
                    // cases in the switch below must stay paired.
                    this.remote.transact(1, data, reply, 0);
                    // Reads the exception header the stub writes first, so a remote failure is
                    // rethrown here before the int is read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final List<IBinder> getLevels() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<IBinder> levels;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Reads the list that case 3 of onTransact writes with writeBinderList.
                    levels = reply.createBinderArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return levels;
            }

            @Override
            public final boolean isUnderground() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    // Booleans travel as an int: the stub writes 1 or 0, and any nonzero value
                    // counts as true here.
                    result =  reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean isSameBuilding(IndoorBuildingDelegate other) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    // A null delegate is written as a null binder instead of calling asBinder on
                    // it.
                    data.writeStrongBinder(other != null ? other.asBinder() : null);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    result =  reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int getDefaultLevelIndex() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    // Code 2 is getDefaultLevelIndex, even though this method appears after the
                    // others in the class.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final int getLevelCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    // Code 6 is the last method code the stub dispatches.
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    result =reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        /**
         * Returns null for a null binder. When queryLocalInterface yields an object of this
         * interface, that object is used directly with no parceling. Any other binder, including
         * one whose local interface has another type, is wrapped in a new proxy.
         */
        public static IndoorBuildingDelegate asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                return (IndoorBuildingDelegate)(localInterface != null && localInterface instanceof IndoorBuildingDelegate?(IndoorBuildingDelegate)localInterface: new IndoorBuildingDelegateProxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by the three cases that return a plain int: codes 1, 2 and 6.
            int result;
            switch(code) {
                case 1:
                    // Each case first checks the descriptor, so a call carrying another descriptor
                    // is refused before any method runs.
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    result = this.getActiveLevelIndex();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    result = this.getDefaultLevelIndex();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    List<IBinder> levels = this.getLevels();
                    reply.writeNoException();
                    reply.writeBinderList(levels);
                    return true;
                case 4:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    boolean underground = this.isUnderground();
                    reply.writeNoException();
                    reply.writeInt(underground?1:0);
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    // The argument binder goes through asInterface, so it may come back as the
                    // local object, and a null binder arrives as null.
                    boolean sameBuilding = this.isSameBuilding(asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(sameBuilding?1:0);
                    return true;
                case 6:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    result = this.getLevelCount();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                // For this code the stub answers with the descriptor string alone, without an
                // exception header, and reports the call as handled.
                case 1598968902:
                    reply.writeString("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    return true;
                default:
                    // Codes not listed here fall through to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
