/*
 * Declares a Binder interface for an HTML ad: fetch its HTML and base URL, attach a container
 * view, and start or stop it. Stub receives incoming transactions, checks the interface token,
 * calls the local method and writes the result. Proxy does the reverse for a remote binder,
 * marshalling each call into a Parcel. asInterface picks between the local object and a new Proxy.
 * Both sides must agree on the descriptor string and the TRANSACTION_ codes, and on the order in
 * which each call writes and reads its values.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method can throw RemoteException when it is called through a Proxy and the remote side
 * fails.
 */
public interface RawHtmlAd extends IInterface
{
    String getHtml() throws RemoteException;

    String getBaseUrl() throws RemoteException;

    void attachView(AdFrame containerView) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Stub class used to bridge binder calls across process boundaries.
     */
    abstract class Stub extends Binder implements RawHtmlAd
    {
        public Stub()
        {
            // Registers this object under the descriptor, so a queryLocalInterface call within the
            // same process returns it directly rather than a proxy.
            attachInterface(this, "com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
        }

        /**
         * Cast an IBinder object into an IRawHtmlAd interface, generating a
         * proxy if needed.
         */
        public static RawHtmlAd asInterface(IBinder binder)
        {
            RawHtmlAd rawHtmlAdModuleBinder = null;

            // A null binder maps to a null interface, not to a proxy.
            if (binder == null)
            {
                rawHtmlAdModuleBinder = null;
            }
            else
            {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                // In the same process the real object is returned and calls skip marshalling;
                // otherwise every call goes through Proxy and transact.
                if (iInterface != null && iInterface instanceof RawHtmlAd)
                {
                    rawHtmlAdModuleBinder = (RawHtmlAd) iInterface;
                }
                else
                {
                    rawHtmlAdModuleBinder = new Proxy(binder);
                }
            }

            return (rawHtmlAdModuleBinder);
        }

        @Override
        public IBinder asBinder()
        {
            return (this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            boolean onTransact = true;

            switch (code)
            {
                // 1598968902
                case INTERFACE_TRANSACTION:
                {
                    // This descriptor query is answered without a token check; it only writes the
                    // descriptor string.
                    reply.writeString("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    break;
                }

                case TRANSACTION_getHtml:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    String html = getHtml();
                    reply.writeNoException();
                    reply.writeString(html);
                    break;
                }

                case TRANSACTION_getBaseUrl:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    String baseUrl = getBaseUrl();
                    reply.writeNoException();
                    reply.writeString(baseUrl);
                    break;
                }

                case TRANSACTION_attachView:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    // The caller's view arrives as a strong binder and is turned back into an
                    // AdFrame before it is handed to attachView.
                    AdFrame containerView = AdFrame.CameraUpdateDelegateStub.asInterface(data.readStrongBinder());
                    attachView(containerView);
                    reply.writeNoException();
                    break;
                }

                case TRANSACTION_start:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    start();
                    reply.writeNoException();
                    break;
                }

                case TRANSACTION_stop:
                {
                    data.enforceInterface("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    stop();
                    reply.writeNoException();
                    break;
                }

                default:
                {
                    // Codes that this class does not know go to Binder's default handling, and its
                    // result is returned.
                    onTransact = super.onTransact(code, data, reply, flags);
                    break;
                }
            }

            return (onTransact);
        }

        /**
         * Client side: each method writes the token and its arguments, then calls transact
         * synchronously (flags 0), so the call blocks until the remote side replies.
         */
        static final class Proxy implements RawHtmlAd
        {
            /**
             * The remote binder that every call is sent through; asBinder also returns it.
             */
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
            public String getHtml() throws RemoteException
            {
                String html = null;

                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    nativeCameraUpdateDelegate.transact(TRANSACTION_getHtml, data, reply, 0);
                    // Rethrows any exception the remote side wrote with its reply, before the
                    // result is read.
                    reply.readException();
                    html = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }

                return (html);
            }

            @Override
            public String getBaseUrl() throws RemoteException
            {
                String baseUrl = null;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    nativeCameraUpdateDelegate.transact(TRANSACTION_getBaseUrl, data, reply, 0);
                    reply.readException();
                    baseUrl = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }

                return (baseUrl);
            }

            @Override
            public void attachView(AdFrame containerView) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    // A null view is sent as a null binder, which the Stub side converts back to a
                    // null AdFrame.
                    data.writeStrongBinder(containerView != null ? containerView.asBinder() : null);
                    nativeCameraUpdateDelegate.transact(TRANSACTION_attachView, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    nativeCameraUpdateDelegate.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.rawhtmlad.client.IRawHtmlAd");
                    nativeCameraUpdateDelegate.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The codes number from 1, and each Proxy method must send the same code its Stub case
         * handles. For example, getHtml uses 1 on both sides.
         */
        static final int TRANSACTION_getHtml = 1;
        static final int TRANSACTION_getBaseUrl = 2;
        static final int TRANSACTION_attachView = 3;
        static final int TRANSACTION_start = 4;
        static final int TRANSACTION_stop = 5;
    }
}
