/*
 * Polls a web view until its rendered content is not blank, then reports to the listener. run
 * starts a BlankPageCheckTask, which draws the view into a bitmap on the UI thread and samples its
 * pixels in the background. In onPostExecute the task either notifies the listener or reposts run
 * on the main-thread handler 200 ms later. The listener is notified when content is found, after
 * cancel, or when retryDelayMs reaches zero, and contentFound records what the last check saw.
 * loadContent installs the HTML and a web view client built with this checker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

@PublicApiMarker
public final class WebViewReadinessChecker implements Runnable {

    private final int height;
    private final int width;
    public final Handler handler;
    private com.google.android.gms.internal.gw.a listener;
    protected final com.google.android.gms.internal.gv webView;
    protected boolean contentFound;
    private boolean cancelled;
    // Remaining number of checks before the listener is notified anyway
    private long retryDelayMs;
    
    public final class BlankPageCheckTask
            extends AsyncTask {

        private final WebView webView;
        private Bitmap bitmap;
        private WebViewReadinessChecker owner;

        public BlankPageCheckTask(final WebView webView) {
            this.owner = WebViewReadinessChecker.this;
            this.webView = webView;
        }

        // Lays out the web view and draws it into an off-screen bitmap
    	@Override
        protected final synchronized void onPreExecute() {
            // The bitmap uses the configured width and height rather than the view's current size.
            // Measuring with spec mode 0 (UNSPECIFIED) and laying out at 0,0 makes the view render
            // at that size before it is drawn.
            bitmap = Bitmap.createBitmap(this.owner.width, this.owner.height, Bitmap.Config.ARGB_8888);
            webView.setVisibility(View.VISIBLE);
            webView.measure((View.MeasureSpec.makeMeasureSpec(this.owner.width, 0)), View.MeasureSpec.makeMeasureSpec(this.owner.height, 0));
            webView.layout(0, 0, this.owner.width, this.owner.height);
            final Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            webView.invalidate();
        }

        // Samples every 10th pixel in both directions and checks how many are not fully transparent
        private synchronized Boolean isNonBlank() {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            Boolean result = false;
            // A zero width or height is treated as blank without sampling.
            if (width != 0 && height != 0) {
                final byte percentNonBlnk = 10;
                int count = 0;

                for (int x = 0; x < width; x += percentNonBlnk) {
                    for (int y = 0; y < height; y += percentNonBlnk) {
                        if (bitmap.getPixel(x, y) != 0) {
                            ++count;
                        }
                    }
                }

                // Example: a 320 by 50 bitmap gives 32 x 5 = 160 samples and a divisor of 16000 /
                // 100 = 160, so p = count / 160 and the check passes only when count is at least
                // 17. Because about one pixel in 100 is sampled, p approximates the fraction of
                // samples that are non-zero.
                final double fullSize = width * height;
                final double p = count / (fullSize / 100.0);
                final double minimalThreshold = 0.1;
                result = p > minimalThreshold;
            }

            return result;
        }
        
        @Override
        protected final Object doInBackground(Object[] params) {
            return isNonBlank();
        }

        @Override
        protected final void onPostExecute(Object taskResult) {
            Boolean result = (Boolean)taskResult;
            // Each finished check uses one attempt. Starting from 50, with at least 200 ms between
            // checks, the listener is notified after the 50th blank result, roughly ten seconds or
            // more after the first check.
            --this.owner.retryDelayMs;
            if (result || this.owner.getCancelled() || this.owner.retryDelayMs <= 0L) {
                // contentFound reflects this check alone, so it is false when notification came
                // from cancellation or from running out of attempts with a blank page.
                this.owner.contentFound = result.booleanValue();
                this.owner.listener.a(this.owner.webView);
            } else {
                if (this.owner.retryDelayMs > 0L) {
                    if (Logger.isLoggable(2)) {
                        Logger.isLoggable(3);
                    }

                    // Reposting the owner Runnable rather than this task makes run create a fresh
                    // BlankPageCheckTask, because an AsyncTask instance can execute only once.
                    this.owner.handler.postDelayed(this.owner, 200L);
                }

            }
        }
    }

    
	private WebViewReadinessChecker(com.google.android.gms.internal.gw.a listener, com.google.android.gms.internal.gv webView, int width, int height) {
        this.retryDelayMs = 50L;
        // Bound to the main looper so each repost of run lands on the UI thread, where
        // AsyncTask.execute and the view drawing in onPreExecute must happen.
        this.handler = new Handler(Looper.getMainLooper());
        this.webView = webView;
        this.listener = listener;
        this.cancelled = false;
        this.contentFound = false;
        this.height = height;;
        this.width = width;
    }
	
    /**
     * The byte argument is not used; it only distinguishes this public constructor from the
     * private one.
     */
    public WebViewReadinessChecker(com.google.android.gms.internal.gw.a listener, com.google.android.gms.internal.gv webView, int width, int height, byte ignored) {
        this(listener, webView, width, height);
    }

    @Override
    public final void run() {
        // With no web view, or after cancel, the listener is notified at once and contentFound
        // keeps its current value.
        if (this.webView != null && !this.getCancelled()) {
            new BlankPageCheckTask(this.webView).execute(new Void[0]);
        } else {
            this.listener.a(this.webView);
        }
    }

    /**
     * run and onPostExecute read this through the synchronized getCancelled, so a cancel from
     * another thread takes effect at the next check.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
    }

    public final void loadContent(com.google.android.gms.internal.fk response) {
        // The client receives this checker, the web view and the fk value written under id 19.
        com.google.android.gms.internal.ha client = new com.google.android.gms.internal.ha(this, this.webView, response.e);
        this.webView.setWebViewClient(client);
        // The fk value under id 2 becomes the base URL for resolving relative links, and an empty
        // or missing value gives a null base. The HTML loaded is the value under id 3.
        String baseUrl = !TextUtils.isEmpty(response.a_3) ? UrlHelper.toBaseUrl(response.a_3) : null;
        this.webView.loadDataWithBaseURL(baseUrl, response.b, "text/html", "UTF-8", (String)null);
    }

    public final synchronized boolean getCancelled() {
        return this.cancelled;
    }

    public final boolean getContentFound() {
        return this.contentFound;
    }
}
