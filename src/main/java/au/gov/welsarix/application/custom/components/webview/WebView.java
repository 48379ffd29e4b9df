package au.gov.welsarix.application.custom.components.webview;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import au.gov.welsarix.R;

import unnamed.ProgressChromeClient;
import unnamed.CalculatorRepository;

/**
 * Custom wrapper {@link WebView} that provides custom functionality to the
 * WebView.
 */
public class WebView extends android.webkit.WebView {

	private ProgressChromeClient chromeClient = new ProgressChromeClient();
	public ProgressDialog progressDialog;
	private Context context;

	/**
	 * Constructor.
	 * 
	 * @param context
	 */
	public WebView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 */
	public WebView(Context context, AttributeSet attrs) {
		// The context is stored again after delegation.
		this(context, attrs, 0);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Context context = this.context;

		// On every attach any showing dialog is dismissed and replaced by a new one. This also
		// replaces a dialog passed to setProgressDialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The dialog is built on the stored constructor context.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getContext().getString(R.string.web_client_load_page));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);

		ProgressChromeClient chromeClient = this.chromeClient;
		ProgressDialog dialog = this.progressDialog;
		if (chromeClient.progressDialog != null && chromeClient.progressDialog.isShowing()) {
			chromeClient.progressDialog.dismiss();
		}
		// The chrome client now shows the dialog created on this attach.
		chromeClient.progressDialog = dialog;

		// The client and the settings below are reapplied on every attach.
		this.setWebChromeClient(this.chromeClient);

		this.setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
		this.setSoundEffectsEnabled(true);
		this.setOverScrollMode(1); // View.OVER_SCROLL_IF_CONTENT_SCROLLS
		this.setFocusableInTouchMode(true);
		this.setFocusable(true);

		WebSettings settings = this.getSettings();
		settings.setBuiltInZoomControls(false);

		settings.setSaveFormData(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		// setAllowContentAccess exists only from API 11.
		if (!CalculatorRepository.isSdkBelow(11)) {
			settings.setAllowContentAccess(true);
		}
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Together with overview mode, pages open zoomed out to fit the view width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * Sets the progress dialog which appears as this web view loads.
	 * 
	 * @param progressDialog
	 */
	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	/**
	 * If the chrome client's progress dialog is being shown, dismisses it, and
	 * clears the client's progress flag.
	 */
	public final void dismissProgressDialog() {
		ProgressChromeClient chromeClient = this.chromeClient;
		if (chromeClient.progressDialog != null && chromeClient.progressDialog.isShowing()) {
			chromeClient.progressDialog.dismiss();
		}
		// The flag is cleared even when no dialog was showing.
		chromeClient.showProgress = false;
	}

	/**
	 * Does nothing.
	 * 
	 * @param clean
	 */
	public void setDestroyCompletely(boolean clean) {
	}

}
