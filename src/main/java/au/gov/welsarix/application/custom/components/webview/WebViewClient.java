package au.gov.welsarix.application.custom.components.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;


import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.CalculatorRepository;

/**
 * Implementation of {@link android.webkit.WebViewClient}
 * <p>
 * <li>This client provides an implementation to timeout a page loading
 * state-<br>
 * <li>It handles the deep link.
 */
public abstract class WebViewClient extends android.webkit.WebViewClient {

	private static final String TAG = WebViewClient.class.getName();
	private boolean hasError;
	/**
	 * onPageStarted resets this to 0 through stopTimer before the first tick.
	 */
	private int elapsed = 10000;
	private Handler handler = new Handler();

	/**
	 * Ticks every 10 s, adding 10000 each time, and reports a timeout once elapsed reaches 60000.
	 * From page start, ticks at 10 to 60 s raise elapsed to 60000, and the tick at 70 s reports
	 * the timeout.
	 */
	private Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			Log.i(TAG, "Elapsed time:" + elapsed);
			if (elapsed >= 60000) {
				// A timeout passes a null URL and does not set hasError, so a later onPageFinished
				// still shows the page.
				onLoadError(null, true);
				stopTimer();
			} else {
				setElapsed(elapsed + 10000);
				handler.postDelayed(this, 10000);
			}
		}
	};

	@Override
	public boolean shouldOverrideUrlLoading(final android.webkit.WebView view, String url) {
		// This is a plain prefix match. Such URLs are never loaded by the WebView, even when
		// decoding fails.
		if (url.startsWith("dhsapp")) {
			try {
				handleDeepLink(URLDecoder.decode(url, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Log.e("WebViewClient", "Failed to decode the url.");
			} catch (IllegalArgumentException e) {
				Log.e("WebViewClient", "Failed to decode the url.");
			}
			return true;
		} else {
			// False lets the WebView load the URL itself.
			return handleUrl(view, url);
		}
	}

	@Override
	public void onPageFinished(android.webkit.WebView view, String url) {
		// After an error in this load the view stays invisible and no finish handling runs.
		if (!hasError) {
			view.setVisibility(android.webkit.WebView.VISIBLE);
			stopTimer();
			// handleUrl runs again on finish; true suppresses handlePageFinished.
			if (!handleUrl(view, url)) {
				handlePageFinished(view);
			}
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(final android.webkit.WebView view, String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Each load starts clean and hidden. stopTimer runs first so only one timer is ever
		// pending.
		hasError = false;
		view.setVisibility(android.webkit.WebView.INVISIBLE);
		stopTimer();
		handler.postDelayed(progressRunnable, 10000);
		if (CalculatorRepository.isSdkBelow(11)) {
			view.setBackgroundColor(Color.BLACK);
		}
	}

	@Override
	public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
		// The timer stops before the base class handles the SSL error.
		stopTimer();
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
		stopTimer();
		// Set before onLoadError so a following onPageFinished keeps the view hidden.
		hasError = true;
		onLoadError(failingUrl, false);
		Log.e("WebViewClient", "Receieved an error while loading :" + failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Remove pending timer runnable and reset the elapsed time.
	 */
	public final void stopTimer() {
		// Also called from the timer itself after a timeout.
		handler.removeCallbacks(progressRunnable);
		elapsed = 0;
	}

	/**
	 * Implemented by the subclass to handle the given URL after this client
	 * handles the default functionality for deep links. <br>
	 * Returns true if the implementation wants to override the functionality
	 * for the given URL.<br>
	 * Return false, if the simple load functionality is acceptable.
	 * 
	 * @param view
	 *            - the web view associated with this client
	 * @param url
	 *            - the url to be handled
	 * @return true if want to override the behaviour of this client.
	 */
	public abstract boolean handleUrl(android.webkit.WebView view, String url);

	/**
	 * Called when a page finished loading without error and
	 * {@link #handleUrl} did not handle its URL.
	 * 
	 * @param view
	 *            - the web view associated with this client
	 */
	public abstract void handlePageFinished(android.webkit.WebView view);

	/**
	 * Implemented by the subclass to handle a deep link.
	 * 
	 * @param url
	 *            - the URL to be handled as deep link to the app.
	 */
	public abstract void handleDeepLink(String url);

	/**
	 * Implemented by the subclass to handle a load error.
	 * 
	 * @param error
	 *            - the failing URL, or null on timeout.
	 * @param isTimeout
	 *            - flag indicating whether the error is a timeout.
	 */
	public abstract void onLoadError(String error, boolean isTimeout);

	private synchronized void setElapsed(int elapsed) {
		this.elapsed = elapsed;
	}

}
