/*
 * Defines a Binder interface whose calls each build an AdFrame from a hue, an asset, file or
 * resource name, a bitmap, or a default, so the calls can cross process boundaries. A caller gets
 * an instance from Stub.asInterface: a local implementation is used directly, while any other
 * binder is wrapped in a Proxy. Proxy writes the descriptor token and arguments into a parcel and
 * sends them under a fixed transaction code. Stub.onTransact checks the token, reads the arguments
 * in the same order, calls the implementation and writes back the result as a binder. The codes (1
 * fromHue, 2 fromAssetName, 3 fromFileName, 4 defaultMarker, 5 defaultMarkerWithHue, 6 fromBitmap,
 * 7 fromResourceName) and the read and write order must agree on both sides.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns an AdFrame handle or null, and can throw RemoteException when the call goes
 * through Proxy to another process.
 */
public interface BitmapDescriptorFactoryDelegate
    extends IInterface
{

    /**
     * Sent as transaction code 4, with no data after the interface token.
     */
    public abstract AdFrame defaultMarker()
        throws RemoteException;

    /**
     * Sent as code 5 with the hue as a float, unlike fromHue, which sends an int under code 1.
     */
    public abstract AdFrame defaultMarkerWithHue(float f)
        throws RemoteException;

    /**
     * Code 2; the name goes through Parcel.writeString, which can also carry null.
     */
    public abstract AdFrame fromAssetName(String s)
        throws RemoteException;

    /**
     * Code 6; a null bitmap is encoded as a 0 presence flag, so the receiving side also gets null.
     */
    public abstract AdFrame fromBitmap(Bitmap bitmap)
        throws RemoteException;

    /**
     * Code 3, with the name sent as a parcel string.
     */
    public abstract AdFrame fromFileName(String s)
        throws RemoteException;

    /**
     * Code 1, with the hue sent as an int.
     */
    public abstract AdFrame fromHue(int i)
        throws RemoteException;

    /**
     * Code 7, with the name sent as a parcel string.
     */
    public abstract AdFrame fromResourceName(String s)
        throws RemoteException;

    /**
     * Receiving base that an implementation extends, so that incoming transactions on this Binder
     * reach its seven methods through onTransact.
     */
    public static abstract class Stub extends Binder
        implements BitmapDescriptorFactoryDelegate
    {

        public static BitmapDescriptorFactoryDelegate asInterface(IBinder ibinder)
        {
            // A null binder gives a null interface rather than a Proxy around nothing.
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            // If the binder reports a local object of this type for the descriptor, calls go to it
            // directly without parceling; otherwise a Proxy marshals every call.
            if(iinterface != null && (iinterface instanceof BitmapDescriptorFactoryDelegate))
                return (BitmapDescriptorFactoryDelegate)iinterface;
            else
                return new Proxy(ibinder);
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            boolean flag;
            // The transaction code selects the method. Codes that have no case here go to Binder's
            // default handling, whose result is returned unchanged.
            switch(i)
            {
            default:
                flag = super.onTransact(i, parcel, parcel1, j);
                break;

            // This code is answered with the descriptor string alone, with no token check and no
            // call into the implementation.
            case 1598968902: 
                parcel1.writeString("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                flag = true;
                break;

            case 1: // '\001'
                // enforceInterface throws if the caller did not write this same descriptor first,
                // so the implementation is never called with data meant for another interface.
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper = fromHue(parcel.readInt());
                // writeNoException has to come before the result, because Proxy calls
                // readException before readStrongBinder. A null AdFrame is sent as a null binder.
                parcel1.writeNoException();
                IBinder ibinder2;
                if(iobjectwrapper != null)
                    ibinder2 = iobjectwrapper.asBinder();
                else
                    ibinder2 = null;
                parcel1.writeStrongBinder(ibinder2);
                flag = true;
                break;

            case 2: // '\002'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper1 = fromAssetName(parcel.readString());
                parcel1.writeNoException();
                IBinder ibinder1;
                if(iobjectwrapper1 != null)
                    ibinder1 = iobjectwrapper1.asBinder();
                else
                    ibinder1 = null;
                parcel1.writeStrongBinder(ibinder1);
                flag = true;
                break;

            case 3: // '\003'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper2 = fromFileName(parcel.readString());
                parcel1.writeNoException();
                IBinder ibinder;
                if(iobjectwrapper2 != null)
                    ibinder = iobjectwrapper2.asBinder();
                else
                    ibinder = null;
                parcel1.writeStrongBinder(ibinder);
                flag = true;
                break;

            case 4: // '\004'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper3 = defaultMarker();
                parcel1.writeNoException();
                IBinder ibinder3;
                if(iobjectwrapper3 != null)
                    ibinder3 = iobjectwrapper3.asBinder();
                else
                    ibinder3 = null;
                parcel1.writeStrongBinder(ibinder3);
                flag = true;
                break;

            case 5: // '\005'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper4 = defaultMarkerWithHue(parcel.readFloat());
                parcel1.writeNoException();
                IBinder ibinder4;
                if(iobjectwrapper4 != null)
                    ibinder4 = iobjectwrapper4.asBinder();
                else
                    ibinder4 = null;
                parcel1.writeStrongBinder(ibinder4);
                flag = true;
                break;

            case 6: // '\006'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                Bitmap bitmap;
                // Reads the presence flag that Proxy.fromBitmap writes: 1 means a Bitmap body
                // follows and is rebuilt by Bitmap.CREATOR, and 0 means null.
                if(parcel.readInt() != 0)
                    bitmap = Bitmap.CREATOR.createFromParcel(parcel);
                else
                    bitmap = null;
                AdFrame iobjectwrapper5 = fromBitmap(bitmap);
                parcel1.writeNoException();
                IBinder ibinder5;
                if(iobjectwrapper5 != null)
                    ibinder5 = iobjectwrapper5.asBinder();
                else
                    ibinder5 = null;
                parcel1.writeStrongBinder(ibinder5);
                flag = true;
                break;

            case 7: // '\007'
                parcel.enforceInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                AdFrame iobjectwrapper6 = fromResourceName(parcel.readString());
                parcel1.writeNoException();
                IBinder ibinder6;
                if(iobjectwrapper6 != null)
                    ibinder6 = iobjectwrapper6.asBinder();
                else
                    ibinder6 = null;
                parcel1.writeStrongBinder(ibinder6);
            	flag = true;
                break;
            }
            // True means the code was handled here; the default branch passes on the superclass's
            // answer.
            return flag;
        }

        /**
         * Calling side. Each method obtains a request and a reply parcel, writes the token and
         * arguments, runs a blocking transact on the remote binder, and then unwraps the reply.
         */
        static final class Proxy
            implements BitmapDescriptorFactoryDelegate
        {

            public final IBinder asBinder()
            {
                return remote;
            }

            public final AdFrame defaultMarker()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // Flag 0 makes this a two-way call, so transact returns only after the other
                    // side has filled the reply parcel.
                    remote.transact(4, parcel, parcel1, 0);
                    // readException rethrows an exception written by the other side, so a failure
                    // appears before any result is read.
                    parcel1.readException();
                    // The returned binder is turned back into an AdFrame through
                    // AdFrame.Stub.asInterface.
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    // Both parcels go back to the pool in finally, so they are released even when
                    // transact or readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame defaultMarkerWithHue(float f)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // The float is written after the token, which is the order in which the code 5
                    // case reads it.
                    parcel.writeFloat(f);
                    remote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame fromAssetName(String s) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    parcel.writeString(s);
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame fromBitmap(Bitmap bitmap) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    
                    // Writes 1 and then the bitmap, or just 0; onTransact reads this int first to
                    // decide whether a Bitmap follows.
                    if(bitmap != null)
                    {
                        parcel.writeInt(1);
                        bitmap.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    
                    remote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame fromFileName(String s)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    parcel.writeString(s);
                    remote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame fromHue(int i) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    // Code 1 must match the case in onTransact. Changing only one side would send
                    // the call to a different method.
                    parcel.writeInt(i);
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public final AdFrame fromResourceName(String s)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
                    parcel.writeString(s);
                    remote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                    return AdFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            /**
             * The binder that every call is sent to; it is set once in the constructor and
             * returned as is by asBinder.
             */
            private IBinder remote;

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }
        }
    }

}
