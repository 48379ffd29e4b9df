package unnamed;

import android.content.Context;

import com.google.android.gms.internal.fk;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Class that handles native ad loading
 */
@PublicApiMarker
public final class NativeAdLoadTask extends AsyncTaskBase
{
    // Listener callback to know when the ad loads
    final LoadCallback listener;

    // Metadata of the ad request being performed with this class
    private final NativeAdResponse.NativeAdRequestInfo requestInfo;

    // The object that is used to build and load native ads
    private final AssetLoader assetLoader;

    // Ad response taken from the request info
    private final fk response;

    // Lock guarding the pending ad future
    private final Object lock = new Object();

    // Future to the pending ad
    private Future<NativeAdResponse> pendingAd;

    /**
     * Constructor for object that loads native ads
     * @param context Context app is running in
     * @param adRequestConfig Metadata for the ad
     * @param requestInfo Request info from ad service
     * @param listener Callback to know when ad loads
     */
    public NativeAdLoadTask(final Context context,
                            final AdRequestConfig2 adRequestConfig,
                            final NativeAdResponse.NativeAdRequestInfo requestInfo,
                            final LoadCallback listener)
    {
        this(requestInfo,
             listener,
             new AssetLoader(context,
                             adRequestConfig,
                             requestInfo));
        new AdStats();
    }

    /**
     * Constructor for object that loads native ads
     * @param requestInfo Request info from ad service
     * @param listener Callback to know when ad loads
     * @param assetLoader The object to load native ads
     */
    private NativeAdLoadTask(final NativeAdResponse.NativeAdRequestInfo requestInfo,
                              final LoadCallback listener,
                              final AssetLoader assetLoader)
    {
        this.requestInfo = requestInfo;
        // requestInfo must be non-null. Its adResponse is kept because the error response reads
        // fields from it.
        this.response = requestInfo.adResponse;
        this.listener = listener;
        this.assetLoader = assetLoader;
    }

    /**
     *  Execute the ad loading operation and inform calling object of result
     */
    @Override
    public final void fetchAd()
    {
        // Stays null unless the future yields a response. Any null is replaced below by an error
        // response, so the listener never gets null.
        NativeAdResponse nativeAdResponse = null;
        // Stays -2 only when the future completes without an exception but yields null.
        int errorCode = -2;
        try
        {
            // Make sure class is safe to use across threads
            synchronized (lock)
            {
                // Published under the lock so cancelLoad sees this future. A cancel that runs
                // before this assignment has nothing to cancel.
                pendingAd = NativeAdFutures.fetch(assetLoader);
            }

            // Try fetching ad in a set amount of time
            nativeAdResponse = pendingAd.get(60000L, TimeUnit.MILLISECONDS);
        }
        // Handles if the ad doesnt load in time
        catch (final TimeoutException e)
        {
            // The wait is 60000 ms, which is 60 seconds. Running past it reports error code 2.
            Logger.logWarning("Timed out waiting for native ad.");
            // Set the error code
            errorCode = 2;
            nativeAdResponse = null;
        }
        // Handles when the loading task failed
        catch (final ExecutionException e)
        {
            // The loading task threw, so error code 0 is reported.
            errorCode = 0;
        }
        // Handles if the ad being loaded was interrupted at any point
        catch (final InterruptedException e)
        {
            // Interruption and cancellation both report -1. A cancelLoad during the wait makes get
            // throw CancellationException.
            errorCode = -1;
        }
        // Handles if the ad being loaded was cancelled at any point
        catch (final CancellationException e)
        {
            errorCode = -1;
        }

        // Handles the error cases for ad loading operation
        if (nativeAdResponse == null)
        {
            // Build an error response carrying the error code
            nativeAdResponse =  new NativeAdResponse(requestInfo.adRequest.a_4,
                                                     null,
                                                     null,
                                                     errorCode,
                                                     null,
                                                     null,
                                                     response.c_4,
                                                     response.c_3,
                                                     requestInfo.adRequest.c,
                                                     false,
                                                     null,
                                                     null,
                                                     null,
                                                     null,
                                                     null,
                                                     requestInfo.adSize,
                                                     requestInfo.loadTimeout,
                                                     response.d,
                                                     response.d_3,
                                                     requestInfo.extras,
                                                     null);
        }

        // Create a final pointer to the response to be given to listener
        final NativeAdResponse finalResponse = nativeAdResponse;
        // Pass response back on UI thread
        AdThreads.uiHandler.post(new Runnable()
        {
            @Override
            public final void run()
            {
                // Runs on the UI thread. The listener gets exactly one response per fetchAd call,
                // either the loaded ad or the error response.
                listener.onLoad(finalResponse);
            }
        });
    }

    /**
     * Cancels a pending ad from loading
     */
    @Override
    public final void cancelLoad()
    {
        // Uses the same lock as fetchAd, so this reads the future most recently published.
        synchronized (lock)
        {
            // Null until fetchAd has published a future.
            if (pendingAd != null)
            {
                // Passing true allows the thread running the load to be interrupted.
                pendingAd.cancel(true);
            }
        }
    }
}
