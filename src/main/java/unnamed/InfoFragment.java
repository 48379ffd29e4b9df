/*
 * Shows a help page by filling the layout's WebView with HTML read from a raw resource. The
 * options menu is requested on every Android version but emptied when it is created. onResume
 * drops the host's custom action bar and sets the help title. ProgressWebViewClient shows a
 * cancelable please-wait dialog from page start to page finish, and it hands http and https links
 * to an external viewer through an ACTION_VIEW intent.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v7.app.CustomActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.gov.welsarix.application.AppHelper;

public class InfoFragment extends CustomFragment {

	public static final String TAG = InfoFragment.class.getName();

	/**
	 * Set in onActivityCreated; onOptionsItemSelected and ProgressWebViewClient read it, so they
	 * rely on that callback having already run.
	 */
	private Activity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.calculator_info, container, false);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On Gingerbread and later the menu is requested here, and older versions request it in
		// onActivityCreated instead, so each version asks exactly once.
		if(!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
			setHasOptionsMenu(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing removes any items already placed in the menu, so this screen shows an empty
		// options menu.
		menu.clear();
	}
	private static final String MIME_TYPE = "text/html";
	private static final String ENCODING = "UTF-8";
	
	@Override
	public void onResume() {
		super.onResume();
		CustomActionBarActivity activity = (CustomActionBarActivity) getActivity();
		activity.removeCustomActionBar();
		Activity titleActivity = getActivity();
		titleActivity.setTitle(getString(R.string.hlp_help));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_back:
			activity.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		
		if(CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
			setHasOptionsMenu(true);
		}
		
		// The WebView is found through the activity rather than getView(), so the fragment's view
		// must already be attached to the activity's hierarchy at this point.
		WebView webView = (WebView) activity.findViewById(R.id.webView_content);
		webView.setEnabled(false);
		String html = AppHelper.loadAssetHtml(activity, R.raw.calculator_info);
		
		webView.loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null);
		webView.setFadingEdgeLength(30);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webView.setWebViewClient(new ProgressWebViewClient());

		webView.getSettings().setUseWideViewPort(false);
		webView.setHorizontalScrollBarEnabled(false);

		// Tablets get WebSettings.ZoomDensity.CLOSE, while phones keep the WebView's default
		// density.
		if (AppHelper.isTablet((Context) activity)) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
	}
	
	/**
	 * Each onPageStarted builds and shows a fresh dialog in progressDialog, and onPageFinished
	 * dismisses whichever dialog that field holds at that moment.
	 */
	final class ProgressWebViewClient extends WebViewClient {

		private ProgressDialog progressDialog;
		
		@Override
		public void onPageFinished(WebView view, String url) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(getString(R.string.progress_please_wait_message));
			progressDialog.show();
			
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Handles hyperlinks by redirecting them to the default browser
			boolean result = false;
			// Only the two web schemes are sent out, while a null URL or any other scheme, such as
			// mailto:, falls through with result still false.
			if(url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
				Context context = view.getContext();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);
				//we've handled the hyperlink, so mark our return value.
				//Returning false means the Webview will handle it.
				result = true;
			}
			return result;
		}
	}

}
