/*
 * Carries a single getTile(x, y, z) call across a Binder boundary. asInterface gives callers
 * either a local implementation or a TileProviderDelegateProxy. The proxy sends the three ints
 * under transaction code 1 and reads back an optional Tile, while
 * TileProviderDelegateStub.onTransact decodes that code and calls the subclass's getTile. A
 * leading int flag in the reply says whether a tile follows, so a null tile crosses the boundary
 * as null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * Binder interface to get map tiles.
 */
public interface TileProviderDelegate extends IInterface {
    Tile getTile(int x, int y, int z) throws RemoteException;

    public static abstract class TileProviderDelegateStub extends Binder implements TileProviderDelegate {

        /**
         * Returns null for a null binder. A local object of this interface is used as is, and any
         * other binder is wrapped in a new proxy.
         */
        public static TileProviderDelegate asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                return (TileProviderDelegate)(localInterface != null && localInterface instanceof TileProviderDelegate ? (TileProviderDelegate) localInterface : new TileProviderDelegateProxy(binder));
            }
        }

        static final class TileProviderDelegateProxy implements TileProviderDelegate {
            private IBinder remote;

            TileProviderDelegateProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final Tile getTile(int x, int y, int z) throws RemoteException {
                Parcel sendData = Parcel.obtain();
                Parcel getData = Parcel.obtain();

                Tile tile;
                try {
                    sendData.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    // The argument order x, y, z must match the stub, which reads three ints in
                    // that order.
                    sendData.writeInt(x);
                    sendData.writeInt(y);
                    sendData.writeInt(z);
                    this.remote.transact(1, sendData, getData, 0);
                    // Rethrows an exception written by the far side before the presence flag is
                    // read.
                    getData.readException();
                    // The stub writes 1 before a tile and 0 for none; any nonzero value is treated
                    // as present.
                    if(getData.readInt() != 0) {
                        tile = Tile.CREATOR.readFromParcel(getData);
                    } else {
                        tile = null;
                    }
                } finally {
                    getData.recycle();
                    sendData.recycle();
                }

                return tile;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    // Java evaluates arguments left to right, so the three readInt calls yield x,
                    // y and z in the order the proxy wrote them.
                    Tile tile = this.getTile(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    // The presence flag comes first so the proxy can tell a null tile from a
                    // written one.
                    if(tile != null) {
                        reply.writeInt(1);
                        tile.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // For this code the reply holds only the descriptor string, with no exception
                // header.
                case 1598968902:
                    reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
