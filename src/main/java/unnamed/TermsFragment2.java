/*
 * Shows the bundled terms HTML in a WebView. By default an agree button reports TAG to the host
 * callback. When hideAgreeButton is set, the button is removed and a help menu with a close item
 * is added instead. Links starting with "http" go to an external viewer, and a progress dialog
 * covers each page load.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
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

public class TermsFragment2 extends CustomFragment {

	public static final String TAG = TermsFragment2.class.getName();

	private boolean hideAgreeButton;

	public static final TermsFragment2 newInstance() {
		TermsFragment2 f = new TermsFragment2();
		Bundle bdl = new Bundle();
		// newInstance always starts with the agree button shown.
		bdl.putBoolean("hideAgreeButton", false);
		f.setArguments(bdl);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		return inflater.inflate(R.layout.fragment_terms2, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		hideAgreeButton = getArguments().getBoolean("hideAgreeButton");
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (CalculatorRepository.isSdkBelow(9)) {
			setHasOptionsMenu(true);
		}
		View v = getView();
		// When hidden, the button is removed from the layout; otherwise a tap sends only TAG as
		// the action, with no extra argument.
		if (hideAgreeButton) {
			v.findViewById(R.id.btnAgreeTerms).setVisibility(View.GONE);
		} else {
			final TermsFragment2 termsFragment = this;
			v.findViewById(R.id.btnAgreeTerms).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
							termsFragment.getCallback().onAction(TAG);
						}
					});
		}

		init(v);

	}

	final class TermsWebViewClient extends WebViewClient {
		private TermsFragment2 outer;
		/**
		 * Holds the dialog for the latest page load so that onPageFinished can dismiss it.
		 */
		private ProgressDialog progressDialog;

		private TermsWebViewClient() {
			outer = TermsFragment2.this;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean hdl = false;
			// Any URL starting with "http", https included, is opened via ACTION_VIEW outside the
			// WebView; returning true stops the WebView from loading it. Any other URL returns
			// false and loads in place.
			if (url != null && url.startsWith("http")) {
				view.getContext()
						.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				hdl = true;
			}
			return hdl;
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public final void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			// A new dialog is shown on every page start. It is cancelable, so the user can close
			// it with back if loading stalls.
			progressDialog = new ProgressDialog(outer.getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(outer.getString(R.string.loading));
			progressDialog.show();

		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init(View v) {
		WebView webView = (WebView) v.findViewById(R.id.aboutWebView);
		webView.setEnabled(false);
		// The HTML comes from a raw resource and is loaded with a null base URL, so relative links
		// have no base to resolve against.
		webView.loadDataWithBaseURL(null, AppHelper.readRawResource(
				getActivity(), R.raw.termsandconditions_text), "text/html",
				"UTF-8", null);
		webView.setFadingEdgeLength(30);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);

		TermsWebViewClient client = new TermsWebViewClient();
		webView.setWebViewClient(client);

		webView.getSettings().setUseWideViewPort(false);

		webView.setHorizontalScrollBarEnabled(false);

		// Only tablets get the CLOSE zoom density; other devices keep the default.
		if (AppHelper.isTablet((Context) getActivity())) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		final int itemId = item.getItemId();
		// The close item acts like back, and the call still goes on to the superclass afterwards.
		if (itemId == R.id.close) {
			getActivity().onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The help menu is added only when the agree button is hidden.
		if (hideAgreeButton) {
			inflater.inflate(R.menu.help_menu, menu);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.draw_terms));
	}
}
