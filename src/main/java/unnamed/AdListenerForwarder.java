/*
 * Relays ad lifecycle events from the local AdListener interface to a RemoteAdListener, one method
 * per event. Each method first asserts that it runs on the main UI thread, then calls the matching
 * remote method. A RemoteException from that call is logged as a warning instead of being thrown
 * to the caller.
 */
package unnamed;

import android.os.RemoteException;

import au.gov.welsarix.application.AppHelper;

@PublicApiMarker
public final class AdListenerForwarder implements AdListener {
    /**
     * Receives every forwarded event; set once in the constructor and never reassigned.
     */
    public final RemoteAdListener remoteListener;
    
    public AdListenerForwarder(RemoteAdListener remoteListener) {
        this.remoteListener = remoteListener;
    }
    
    @Override
    public final void onAdClosed() {
        // The thread check comes before the remote call, so the remote listener is reached only
        // after it.
        AppHelper.assertMainThread("onAdClosed must be called on the main UI thread.");
        Logger.isLoggable(3);
        try {
            remoteListener.onAdClosed();
        } catch (RemoteException cause) {
            // Caught and logged here, so a remote failure does not reach the code that reported
            // the event.
            Logger.logWarningWithCause("Could not call onAdClosed.", cause);
        }
    }

    @Override
    public final void onAdFailedToLoad(int error) {
        AppHelper.assertMainThread("onAdFailedToLoad must be called on the main UI thread.");
        StringBuilder stringBuilder = new StringBuilder("Adapter called onAdFailedToLoad with error ").append(error).append(".");
        Logger.isLoggable(3);
        try {
            // The error code reaches the remote listener unchanged.
            remoteListener.onAdFailedToLoad(error);
        } catch (RemoteException cause) {
            Logger.logWarningWithCause("Could not call onAdFailedToLoad.", cause);
        }
    }

    @Override
    public final void onAdLeftApplication() {
        AppHelper.assertMainThread("onAdLeftApplication must be called on the main UI thread.");
        Logger.isLoggable(3);
        try {
        	remoteListener.onAdLeftApplication();
        } catch (RemoteException cause) {
            Logger.logWarningWithCause("Could not call onAdLeftApplication.", cause);
        }
    }

    @Override
    public final void onAdOpened() {
        AppHelper.assertMainThread("onAdOpened must be called on the main UI thread.");
        Logger.isLoggable(3);
        try {
        	remoteListener.onAdOpened();
        } catch (RemoteException cause) {
            Logger.logWarningWithCause("Could not call onAdOpened.", cause);
        }
    }

    @Override
    public final void onAdLoaded() {
        AppHelper.assertMainThread("onAdLoaded must be called on the main UI thread.");
        Logger.isLoggable(3);
        try {
        	remoteListener.onAdLoaded();
        } catch (RemoteException cause) {
            Logger.logWarningWithCause("Could not call onAdLoaded.", cause);
        }
    }
}
