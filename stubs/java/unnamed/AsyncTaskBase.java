// Stand-in for the Mobile Ads background task base: start() runs fetchAd() on the ads executor.
package unnamed;

import java.util.concurrent.Future;

public abstract class AsyncTaskBase {
    public abstract void fetchAd();

    public abstract void cancelLoad();

    public final Future<?> start() {
        return NativeAdFutures.submit(new Runnable() {
            @Override
            public void run() {
                fetchAd();
            }
        });
    }
}
