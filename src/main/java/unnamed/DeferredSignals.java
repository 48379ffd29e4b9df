/*
 * Defers building a signal provider to run() and stands in for it until then. The constructor runs
 * run() inline when off the main thread, or hands it to NativeAdFutures.submit when on it. Token
 * calls block on initLatch until run() has finished, then use the stored AdvertisingInfoFetcher,
 * or return an empty string if none was stored. Touch calls never block: before a delegate exists
 * they are queued in pendingEvents, and the first later call that finds a delegate replays the
 * queue before its own event, so arrival order is kept.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@PublicApiMarker
final class DeferredSignals implements Runnable, SignalProvider {
    /**
     * Each entry is a one-element array holding a MotionEvent, or a three-element array of boxed
     * ints from onTouchSample; replayPending tells them apart by length. Vector synchronizes each
     * add on the list, the same lock replayPending holds while iterating.
     */
    private final List<Object[]> pendingEvents = new Vector<>();
    private final AtomicReference<SignalProvider> delegate = new AtomicReference<>();
    /**
     * Counted down in run()'s finally block, so waiters are released even when creating the
     * fetcher throws.
     */
    private CountDownLatch initLatch = new CountDownLatch(1);
    /**
     * Read only by run(), which clears it afterwards so the settings are not kept once
     * initialisation is over.
     */
    private AdRequestConfig2.Settings config;

    public DeferredSignals(AdRequestConfig2.Settings config) {
        this.config = config;
        if (AdThreads.isMainThread()) {
            NativeAdFutures.submit(this);
        } else {
            run();
        }
    }

    /**
     * An interrupt is logged and the interrupt flag is restored. The caller then goes on with whatever delegate is set,
     * possibly none.
     */
    private void awaitInit() {
        try {
            initLatch.await();
        } catch (InterruptedException e) {
            Logger.log("Interrupted during GADSignals creation.", e);
            Thread.currentThread().interrupt();
        }
    }

    // Forwards the touch events recorded before the delegate was ready
    private void replayPending() {
        synchronized (pendingEvents) {
            if (!pendingEvents.isEmpty()) {
                for (Object[] pending : pendingEvents) {
                    if (pending.length == 1) {
                        delegate.get().onTouchEvent((MotionEvent) pending[0]);
                    } else if (pending.length == 3) {
                        delegate.get().onTouchSample(((Integer) pending[0]).intValue(),
                                ((Integer) pending[1]).intValue(), ((Integer) pending[2]).intValue());
                    }
                }
                // Cleared after the loop so each queued event is forwarded once; later replays
                // find the list empty.
                pendingEvents.clear();
            }
        }
    }

    @Override
    public final String getToken(Context context) {
        awaitInit();
        SignalProvider delegate = this.delegate.get();
        if (delegate != null) {
            replayPending();
            return delegate.getToken(context);
        } else {
            // Reached when the wait was interrupted or run() stored no delegate.
            return "";
        }
    }

    @Override
    public final String getTokenWithSeed(Context context, String s) {
        awaitInit();
        SignalProvider delegate = this.delegate.get();
        if (delegate != null) {
            replayPending();
            return delegate.getTokenWithSeed(context, s);
        } else {
            return "";
        }
    }

    @Override
    public final void onTouchSample(int x, int y, int extra) {
        SignalProvider delegate = this.delegate.get();
        if (delegate != null) {
            replayPending();
            delegate.onTouchSample(x, y, extra);
        } else {
            // Queued rather than dropped; the next call that finds a delegate replays it first.
            pendingEvents.add(new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(extra)});
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        SignalProvider delegate = this.delegate.get();
        if (delegate != null) {
            replayPending();
            delegate.onTouchEvent(event);
        } else {
            pendingEvents.add(new Object[]{event});
        }
    }

    @Override
    public final void run() {
        AdvertisingInfoFetcher fetcher;
        try {
            fetcher = AdvertisingInfoFetcher.create(config.requestInfo.id, config.context);
            delegate.set(fetcher);
        } finally {
            initLatch.countDown();
            config = null;
        }
    }
}
