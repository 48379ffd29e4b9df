/*
 * Adapts banner and interstitial requests onto Google Mobile Ads objects and relays their events
 * back to the caller's listeners. Each request method creates a new ad object and sets its ad unit
 * id from the "pubid" server parameter. It then builds a request with buildAdRequest, creates the
 * controller's ad manager if none exists, and calls loadAd. Pause, resume and destroy act on the
 * banner's manager, while showInterstitial needs a prior requestInterstitialAd. RemoteException
 * failures from the manager are logged as warnings and not rethrown.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import au.gov.welsarix.application.AppHelper;

import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.Set;

/**
 * The adapter converts the ad parameters and communicates through the provided listener.
 */
public final class AdMobAdapter implements BannerAdapter, InterstitialAdapter {

    /* The banner ad view */
    private AdView adView;

    /* The interstitial ad holder */
    private AdLoaderHolder interstitialHolder;

    /**
     * Optional targeting fields are copied only when set: a null birthday, keyword set or location
     * is skipped, and gender 0 counts as unset, so gender 2 is copied while 0 keeps the builder's
     * default.
     */
    private static AdRequestConfig buildAdRequest(Context context, AdRequestParams params, Bundle networkExtras, Bundle serverParameters) {
        AdRequestConfig.Builder builder = new AdRequestConfig.Builder();

        Date bday = params.birthday;
        if (bday != null) {
            builder.requestBuilder.birthday = bday;
        }

        int g = params.gender;
        if (g != 0) {
            builder.requestBuilder.gender = g;
        }

        Set<String> keywords = params.keywords;
        if (keywords != null) {
            for (String _keyword : keywords) {
                builder.requestBuilder.keywords.add(_keyword);
            }
        }

        Location location = params.location;
        if (location != null) {
            builder.requestBuilder.location = location;
        }

        if (params.testMode) {
            // In test mode this device's test id is added to the request's test devices.
            String id = AdThreads.getTestDeviceId(context);
            builder.requestBuilder.testDevices.add(id);
        }

        // A value of -1 leaves the flag untouched, 1 sets it to 1, and any other value sets 0.
        // Bundle.getInt returns 0 for a missing key, so an absent key also sets the flag to 0.
        if (serverParameters.getInt("tagForChildDirectedTreatment") != -1) {
            boolean isCFTT = serverParameters.getInt("tagForChildDirectedTreatment") == 1;
            builder.requestBuilder.tagForChildDirectedTreatment = isCFTT ? 1 : 0;
        }

        // A null extras bundle is replaced so the puts below have a target; a non-null bundle from
        // the caller is changed in place.
        if (networkExtras == null) {
            networkExtras = new Bundle();
        }

        networkExtras.putInt("gw", 1);
        // "mad_hac" is copied as-is, so it becomes null when the server parameters lack it.
        networkExtras.putString("mad_hac", serverParameters.getString("mad_hac"));
        // TextUtils.isEmpty is true for both null and "", so "_ad" is written only when "adJson"
        // has content.
        if (!TextUtils.isEmpty(serverParameters.getString("adJson"))) {
            networkExtras.putString("_ad", serverParameters.getString("adJson"));
        }
        networkExtras.putBoolean("_noRefresh", true);
        // The extras are nested under this adapter's fully qualified class name, not merged into
        // the top-level network extras.
        builder.requestBuilder.networkExtras.putBundle(AdMobAdapter.class.getName(), networkExtras);

        return new AdRequestConfig(builder, (byte) 0);
    }

    @Override
    public final View getView() {
        // Returns null before the first requestBannerAd and after destroy.
        return adView;
    }

    @Override
    public final void destroy() {

        // Destroys the banner's manager only if one was created, then drops the view so getView
        // returns null; the interstitial holder is dropped without any teardown call.
        if (adView != null) {
            AdViewController controller = adView.a;
            try {
                if (controller.adManager != null) {
                    controller.adManager.destroy();
                }
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Failed to destroy AdView.", e);
            }
            adView = null;
        }

        if (interstitialHolder != null) {
            interstitialHolder = null;
        }
    }

    /**
     * Each call replaces adView with a new view and does not destroy the previous one.
     */
    @Override
    public final void requestBannerAd(Context context, final AdListenerForwarder listenerForwarder, Bundle serverParameters, AdSize adSize, AdRequestParams params, Bundle networkExtras) {

        // Create the ad view
        adView = new AdView(context);

        // Set the ad size
        adView.setAdSize(new AdSize(adSize.width, adSize.height));

        // Set the ad unit id
        adView.setAdUnitId(serverParameters.getString("pubid"));

        // Set the ad listener to forward the events
        adView.setAdListener(new BannerListenerBridge(listenerForwarder));

        // Handle the ad request and start loading process
        AdView bannerView = adView;
        AdRequestConfig requestConfig = buildAdRequest(context, params, networkExtras, serverParameters);
        AdViewController controller = bannerView.a;
        AdRequestData request = requestConfig.adRequest;
        try {
            // The ad manager is created on the first load only; later loads on the same controller
            // reuse it.
            if (controller.adManager == null) {
                // Throws IllegalStateException, which the RemoteException handler below does not
                // catch, if the controller has no size or ad unit id.
                if ((controller.adSize == null || controller.adUnitId == null) && controller.adManager == null) {
                    throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
                }
                Context viewContext = controller.container.getContext();
                // The manager is built with the container's context and the controller's ad size,
                // and it shares the controller's request tracker.
                controller.adManager = AdManagerFactory.create(viewContext,
                        new com.google.android.gms.internal.ay(viewContext, controller.adSize), controller.adUnitId,
                        controller.requestTracker);
                // Only listeners already present on the controller are attached to the new
                // manager.
                if (controller.adListener != null) {
                    controller.adManager.setAdListener(new AdListenerProxy(controller.adListener));
                }
                if (controller.appEventListener != null) {
                    controller.adManager.setAppEventListener(new AppEventListenerProxy());
                }
                if (controller.inAppPurchaseListener != null) {
                    controller.adManager.setInAppPurchaseListener(new InAppPurchaseListenerProxy());
                }
                if (controller.playStorePurchaseListener != null) {
                    controller.adManager.setPlayStorePurchaseListener(
                            new PlayStorePurchaseListenerProxy(controller.playStorePurchaseListener),
                            controller.publicKey);
                }
                // A failure to fetch the ad frame is logged on its own, so the load below still
                // runs without the frame in the container.
                try {
                    RemoteObject adFrame = controller.adManager.getAdFrame();
                    if (adFrame != null) {
                        controller.container.addView((View) RemoteObjects.unwrap(adFrame));
                    }
                } catch (RemoteException e) {
                    CalculatorRepository.logWarningWithCause("Failed to get an ad frame.", e);
                }
            }
            // lastRequestValue is updated only when loadAd returns true.
            if (controller.adManager.loadAd(AdRequestParcels.create(controller.container.getContext(), request))) {
                controller.requestTracker.lastRequestValue = request.requestValue;
            }
        } catch (RemoteException e) {
            CalculatorRepository.logWarningWithCause("Failed to load ad.", e);
        }
    }

    @Override
    public final void requestInterstitialAd(Context context, AdListener listener, Bundle serverParameters, AdRequestParams params, Bundle networkExtras) {
        // Create the interstitial ad object
        interstitialHolder = new AdLoaderHolder(context);

        // Set the ad unit id
        String adUnitId = serverParameters.getString("pubid");
        InterstitialAdController controller = interstitialHolder.loader;
        // The ad unit id can be set only once per controller; a non-null value here throws
        // IllegalStateException.
        if (controller.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        controller.adUnitId = adUnitId;

        // Set the ad listener and listen for events
        InterstitialListenerBridge bridge = new InterstitialListenerBridge(listener);
        // The listener is stored on the controller even when no manager exists yet, so the
        // creation step below can attach it.
        try {
            controller.adListener = bridge;
            if (controller.adManager != null) {
                controller.adManager.setAdListener(new AdListenerProxy(bridge));
            }
        } catch (RemoteException e) {
            CalculatorRepository.logWarningWithCause("Failed to set the AdListener.", e);
        }

        // Handle the ad request and start loading process
        AdRequestConfig requestConfig = buildAdRequest(context, params, networkExtras, serverParameters);
        AdRequestData request = requestConfig.adRequest;
        try {
            if (controller.adManager == null) {
                // verifyState runs only when the "pubid" parameter was missing and the ad unit id
                // is still null.
                if (controller.adUnitId == null) {
                    controller.verifyState("loadAd");
                }
                // Unlike the banner path, the manager is built with the controller's own context
                // and no ad size.
                controller.adManager = AdManagerFactory.create(controller.context,
                        new com.google.android.gms.internal.ay(), controller.adUnitId, controller.requestTracker);
                if (controller.adListener != null) {
                    controller.adManager.setAdListener(new AdListenerProxy(controller.adListener));
                }
            }
            // lastRequestValue is updated only when loadAd reports success.
            if (controller.adManager.loadAd(AdRequestParcels.create(controller.context, request))) {
                controller.requestTracker.lastRequestValue = request.requestValue;
            }
        } catch (RemoteException e) {
            CalculatorRepository.logWarningWithCause("Failed to load ad.", e);
        }
    }

    @Override
    public final void pause() {
        // Does nothing without a banner; interstitials are never paused here.
        if (adView != null) {
            AdViewController controller = adView.a;
            try {
                if (controller.adManager != null) {
                    controller.adManager.pause();
                }
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Failed to call pause.", e);
            }
        }
    }

    @Override
    public final void resume() {
        // Like pause, this acts only on a banner whose manager has been created.
        if (adView != null) {
            AdViewController controller = adView.a;
            try {
                if (controller.adManager != null) {
                    controller.adManager.resume();
                }
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Failed to call resume.", e);
            }
        }
    }

    @Override
    public final void showInterstitial() {
        // Needs a prior requestInterstitialAd, because interstitialHolder is dereferenced without
        // a null check; verifyState then runs before the manager is asked to show.
        InterstitialAdController controller = interstitialHolder.loader;
        try {
            controller.verifyState("show");
            controller.adManager.showInterstitial();
        } catch (RemoteException e) {
            CalculatorRepository.logWarningWithCause("Failed to show interstitial.", e);
        }
    }

    /**
     * Relays interstitial events straight to the caller's listener with no thread check or error
     * handling; a click is reported as onAdOpened.
     */
    static final class InterstitialListenerBridge extends AdListenerBase {

        /* A wrapped listener */
        private final AdListener listener;

        public InterstitialListenerBridge(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onAdLoaded() {
            this.listener.onAdLoaded();
        }

        @Override
        public final void onAdFailedToLoad(int error) {
            this.listener.onAdFailedToLoad(error);
        }

        @Override
        public final void onAdClicked() {
            this.listener.onAdOpened();
        }

        @Override
        public final void onAdClosed() {
            this.listener.onAdClosed();
        }

        @Override
        public final void onAdLeftApplication() {
            this.listener.onAdLeftApplication();
        }
    }

    /**
     * Each callback checks that it runs on the main thread and then calls the forwarder's remote
     * listener, logging any RemoteException as a warning.
     */
    static final class BannerListenerBridge extends AdListenerBase {

        /* The banner listener the events are forwarded to */
        private final AdListenerForwarder listenerForwarder;

        public BannerListenerBridge(AdListenerForwarder listenerForwarder) {
            this.listenerForwarder = listenerForwarder;
        }

        @Override
        public final void onAdLoaded() {
            AppHelper.checkMainThread("onAdLoaded must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdLoaded();
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdLoaded.", e);
            }
        }

        @Override
        public final void onAdFailedToLoad(int error) {
            AppHelper.checkMainThread("onAdFailedToLoad must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdFailedToLoad(error);
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdFailedToLoad.", e);
            }
        }

        /**
         * A click is relayed as onAdClicked and then onAdOpened; each call has its own try block,
         * so a failure in the first still lets the second run.
         */
        @Override
        public final void onAdClicked() {
            AppHelper.checkMainThread("onAdClicked must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdClicked();
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdClicked.", e);
            }
            AppHelper.checkMainThread("onAdOpened must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdOpened();
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdOpened.", e);
            }
        }

        @Override
        public final void onAdClosed() {
            AppHelper.checkMainThread("onAdClosed must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdClosed();
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdClosed.", e);
            }
        }

        @Override
        public final void onAdLeftApplication() {
            AppHelper.checkMainThread("onAdLeftApplication must be called on the main UI thread.");
            CalculatorRepository.isLoggable(3);
            try {
                listenerForwarder.remoteListener.onAdLeftApplication();
            } catch (RemoteException e) {
                CalculatorRepository.logWarningWithCause("Could not call onAdLeftApplication.", e);
            }
        }
    }
}
