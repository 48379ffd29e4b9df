/*
 * Declares a Binder listener interface that receives a RawHtmlAd and string events for a publisher
 * ad view. Stub decodes incoming transactions and calls the local setAd or onEvent. Proxy encodes
 * the same calls for a remote binder. The two sides must share the descriptor, the codes and the
 * order of arguments.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RawHtmlPublisherAdViewListener extends IInterface
{
    void setAd(RawHtmlAd ad) throws RemoteException;

    /**
     * Takes two strings and returns a boolean; across Binder the boolean travels as an int.
     */
    boolean onEvent(String inputData, String outputData) throws RemoteException;

    /**
     * Stub class used to bridge binder calls across process boundaries.
     */
    abstract class Stub extends Binder implements RawHtmlPublisherAdViewListener
    {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            boolean onTransact = true;

            switch (code)
            {
                // 1598968902
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherAdViewListener");
                    break;
                }

                case TRANSACTION_onEvent:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherAdViewListener");
                    String inputData = data.readString();
                    String outputData = data.readString();
                    boolean result = onEvent(inputData, outputData);
                    reply.writeNoException();
                    // Encodes true as 1 and false as 0, which Proxy.onEvent decodes by testing for
                    // non-zero.
                    reply.writeInt(result ? 1 : 0);
                    break;
                }

                case TRANSACTION_setAd:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherAdViewListener");
                    // Converts the binder back into a RawHtmlAd. A null binder gives a null ad,
                    // and a same-process binder gives the original object rather than a proxy.
                    RawHtmlAd ad = RawHtmlAd.Stub.asInterface(data.readStrongBinder());
                    setAd(ad);
                    reply.writeNoException();
                    break;
                }

                default:
                {
                    onTransact = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return (onTransact);
        }

        /**
         * Client side of the listener; each call blocks in transact until the reply arrives, and
         * its Parcels are recycled in finally.
         */
        static final class Proxy implements RawHtmlPublisherAdViewListener
        {
            private IBinder nativeCameraUpdateDelegate;

            Proxy(IBinder remote)
            {
                nativeCameraUpdateDelegate = remote;
            }

            public IBinder asBinder()
            {
                return (nativeCameraUpdateDelegate);
            }

            @Override
            public void setAd(RawHtmlAd ad) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherAdViewListener");
                    // A null ad is sent as a null binder.
                    data.writeStrongBinder(ad != null ? ad.asBinder() : null);
                    nativeCameraUpdateDelegate.transact(TRANSACTION_setAd, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean onEvent(String inputData, String outputData) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean returnValue = false;

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherAdViewListener");
                    data.writeString(inputData);
                    data.writeString(outputData);
                    nativeCameraUpdateDelegate.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                    // Any non-zero int in the reply counts as true.
                    returnValue = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }

                return (returnValue);
            }
        }

        /**
         * onEvent is code 1 and setAd is code 2, regardless of the order they are declared in. The
         * remote Stub must use the same numbers.
         */
        static final int TRANSACTION_setAd = 2;
        static final int TRANSACTION_onEvent = 1;
    }
}
