/*
 * Builds an AdManager, first through a remote creator reached by the dynamic-loading base class
 * and, if that is unavailable or fails, by constructing a local AdRequestConfig2. The single
 * private instance gives the base class the creator's class name and turns a binder into the
 * creator stub through a(IBinder).
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

@PublicApiMarker
public final class AdManagerCreator extends com.google.android.gms.dynamic.g {
    private static final AdManagerCreator INSTANCE = new AdManagerCreator();

    private AdManagerCreator() {
        super("com.google.android.gms.ads.AdManagerCreatorImpl");
    }

    public static AdManager createAdManager(Context context, com.google.android.gms.internal.ay adRequest, String adUnitId, AdManagerCallback callback) {
        int remoteAvailable = PlayServicesUtil.checkAvailability(context);
        AdManager adManager;
        // A nonzero availability result skips the remote path entirely; a null remote result also
        // falls through to the local manager.
        if (remoteAvailable ==0) {
            adManager = INSTANCE.createRemoteAdManager(context, adRequest, adUnitId, callback);
            if (adManager != null) { return adManager; }

        }
        Logger.log(3);
        adManager = new AdRequestConfig2(context, adRequest, adUnitId, callback, new com.google.android.gms.internal.gt());

        return adManager;

    }

    private AdManager createRemoteAdManager(Context context, com.google.android.gms.internal.ay adRequest, String adUnitId, AdManagerCallback callback) {
        AdManager adManager = null;

        try {
            IObjectWrapper wrappedContext = ObjectWrapper.wrap(context);
            // The context crosses the binder as an IObjectWrapper, and the returned binder is
            // converted into an AdManager proxy.
            adManager = AdManager.Stub.asInterface(((AdManagerCreatorStub)a(context)).newAdManager(wrappedContext, adRequest, adUnitId, callback, 6171000));
        } catch(RemoteException remoteException) {
            Logger.warning("Could not create remote AdManager.", remoteException);
        }
        catch (com.google.android.gms.dynamic.g.a e)
        {
            Logger.warning("Could not create remote AdManager.", e);
        }
        // Null after either caught failure, which createAdManager treats as the signal to build
        // the local manager.
        return adManager;
    }

    @Override
    protected final Object a(IBinder binder) {
        return AdManagerCreatorStub.Stub.asInterface(binder);

    }
}
