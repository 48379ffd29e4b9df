/*
 * Carries an ad request across a Binder boundary and returns an ad config. The stub registers
 * itself under the descriptor string, so asInterface hands back the same-process object directly
 * and wraps any other binder in a proxy. The proxy and onTransact must agree on the wire format. A
 * request holds the interface token, then an int flag (1 or 0) saying whether a parcelable
 * follows, then the parcelable. A reply holds an exception slot, then the same flag-and-object
 * pair.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.fi;
import com.google.android.gms.internal.fk;

public interface AdRequestService2 extends IInterface {

    abstract class AdRequestServiceStub extends Binder implements AdRequestService2 {

        public AdRequestServiceStub()
        {
            // Attaching under this descriptor is what lets queryLocalInterface on this binder
            // return the stub itself, which asInterface depends on.
            this.attachInterface(this, "com.google.android.gms.ads.internal.request.IAdRequestService");
        }

        // Converts binder to interface
        public static AdRequestService2 asInterface(IBinder binder)
        {
            AdRequestService2 proxy = null;
            // A null binder yields null rather than a proxy.
            if (binder != null)
            {
                // This gives a non-null result only when the binder is in this process and
                // attached the same descriptor; calls then skip parceling entirely.
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
                if (iface != null && iface instanceof AdRequestService2)
                {
                    // Use the local interface
                    proxy = (AdRequestService2) iface;
                }
                else
                {
                    // Turn into a proxy
                    proxy = new AdRequestServiceProxy(binder);
                }
            }
            return proxy;
        }

        @Override
        public IBinder asBinder()
        {
            // The stub is itself the Binder
            return this;
        }

        /**
         * Handles an incoming transaction
         * @param code Code for the method
         * @param data The parcelable data coming across
         * @param reply IPC channel to send reply on
         * @param flags Any flags
         * @return Whether the transaction was handled
         * @throws RemoteException
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            fk adConfig;
            fi adRequest;
            boolean returnValue;
            switch (code)
            {
                // Transaction code 1 is requestAd; the proxy sends this same code, so the two must
                // be changed together.
                case 1:
                {
                    // Rejects the call with a SecurityException if the caller's token differs, so
                    // the reads below never interpret another interface's data.
                    data.enforceInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
                    // A leading 0 means the caller passed null, and requestAd then receives null.
                    if (data.readInt() != 0)
                    {
                        AdRequestParcelCreator creator = fi.CREATOR;
                        adRequest = AdRequestParcelCreator.readFromParcel(data);
                    }
                    else
                    {
                        adRequest = null;
                    }

                    adConfig = this.requestAd(adRequest);
                    // This is written before the result so that the proxy's readException finds
                    // the exception slot first; moving it after the flag would break the reply
                    // layout.
                    reply.writeNoException();
                    // This uses the same 1/0 presence flag as the request, so a null config
                    // reaches the remote caller as null.
                    if (adConfig != null)
                    {
                        reply.writeInt(1);
                        adConfig.writeToParcel(reply, 1);
                    }
                    else
                    {
                        reply.writeInt(0);
                    }
                    returnValue = true;
                    break;
                }
                case 1598968902:
                {
                    // Replies with the descriptor alone, without checking an interface token.
                    reply.writeString("com.google.android.gms.ads.internal.request.IAdRequestService");
                    returnValue = true;
                    break;
                }
                default:
                {
                    // Unrecognised codes go to Binder's default handling, whose result is returned
                    // as-is.
                    returnValue = super.onTransact(code, data, reply, flags);
                    break;
                }
            }
            return returnValue;
        }

        /**
         * Proxy that forwards calls to a remote binder
         */
        static final class AdRequestServiceProxy implements AdRequestService2
        {
            private IBinder remote;

            AdRequestServiceProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final fk requestAd(final fi adRequest) throws RemoteException
            {
                fk adConfig;
                // Both parcels are taken from the pool and are always returned in the finally
                // block, even when transact or readException throws.
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    // This must match the descriptor that onTransact enforces, or the remote side
                    // refuses the call.
                    request.writeInterfaceToken("com.google.android.gms.ads.internal.request.IAdRequestService");

                    if (adRequest != null)
                    {
                        request.writeInt(1);
                        adRequest.writeToParcel(request, 0);
                    }
                    else
                    {
                        request.writeInt(0);
                    }

                    // returned values are read from the
                    // "reply" Parcel
                    remote.transact(1, request, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; on success it
                    // only consumes the exception slot, so the next read lands on the flag.
                    reply.readException();

                    // This mirrors onTransact: 1 means a config follows, and 0 maps to a null
                    // return.
                    if (reply.readInt() != 0)
                    {
                        AdConfigParcelCreator creator2 = fk.CREATOR;
                        adConfig = AdConfigParcelCreator.readFromParcel(reply);
                    }
                    else
                    {
                        adConfig = null;
                    }
                }
                finally
                {
                    reply.recycle();
                    request.recycle();
                }

                return adConfig;
            }

            @Override
            public final IBinder asBinder()
            {
                return this.remote;
            }
        }
    }

    /**
     * Requests an ad given the data, returns the ad config
     * @param adRequest Metadata for ad to request
     * @return Config for the ad
     * @throws RemoteException
     */
    fk requestAd(fi adRequest) throws RemoteException;
}
