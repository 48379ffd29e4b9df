/*
 * Declares a Binder listener interface that receives a RawHtmlAd and string events for a publisher
 * interstitial ad. Stub decodes incoming transactions and calls the local setAd or onEvent. Proxy
 * encodes the same calls for a remote binder. The descriptor, the codes and the argument order
 * must match on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RawHtmlPublisherInterstitialAdListener extends IInterface
{
    void setAd(RawHtmlAd ad) throws RemoteException;

    /**
     * Takes two strings and returns a boolean, which is sent as an int when it crosses Binder.
     */
    boolean onEvent(String inputData, String outputData) throws RemoteException;

    /**
     * Stub class used to bridge binder calls across process boundaries.
     */
    abstract class Stub extends Binder implements RawHtmlPublisherInterstitialAdListener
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
                    reply.writeString("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherInterstitialAdListener");
                    break;
                }

                case TRANSACTION_onEvent:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherInterstitialAdListener");
                    String inputData = data.readString();
                    String outputData = data.readString();
                    boolean result = onEvent(inputData, outputData);
                    reply.writeNoException();
                    // True is written as 1 and false as 0; Proxy.onEvent reads any non-zero value
                    // as true.
                    reply.writeInt(result ? 1 : 0);
                    break;
                }

                case TRANSACTION_setAd:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherInterstitialAdListener");
                    // Converts the incoming binder back into a RawHtmlAd. A null binder yields a
                    // null ad, and a same-process binder yields the original object.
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
         * Client side of the interstitial listener; each call waits in transact for the reply, and
         * its Parcels are recycled in finally even on failure.
         */
        static final class Proxy implements RawHtmlPublisherInterstitialAdListener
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
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherInterstitialAdListener");
                    // A null ad is written as a null binder, which the Stub side turns back into
                    // null.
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
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlPublisherInterstitialAdListener");
                    data.writeString(inputData);
                    data.writeString(outputData);
                    nativeCameraUpdateDelegate.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                    // Any non-zero int in the reply means true.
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
         * setAd is code 2 and onEvent is code 1; the Stub on the other side must handle the same
         * numbers.
         */
        static final int TRANSACTION_setAd = 2;
        static final int TRANSACTION_onEvent = 1;
    }
}
