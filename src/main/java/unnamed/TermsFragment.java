/*
 * Shows a terms page loaded from a raw HTML resource, with a custom action bar holding back and
 * accept buttons and an info button in the page layout. The resource id travels in the "assetId"
 * argument, set by newInstance and read in onCreate. Buttons found in onCreateView are wired in
 * onActivityCreated, which runs later. Accept and info clicks report to the host callback through
 * onAction with this fragment's TAG and either "Accepted" or InfoFragment.TAG.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v7.app.CustomActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;

public class TermsFragment extends CustomFragment  {

	public static final String TAG = TermsFragment.class.getName();

	public static final TermsFragment newInstance(){
		
		TermsFragment fragment = new TermsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("assetId", R.raw.calculator_terms);
		fragment.setArguments(bundle);
		return fragment;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a CustomActionBarActivity, as the cast fails otherwise.
		CustomActionBarActivity activity = (CustomActionBarActivity) getActivity();
		
		// The bar is inflated with container as parent but not attached, so its buttons exist
		// before the page layout does, and acceptButton and backButton are kept for
		// onActivityCreated.
		View actionBar = inflater.inflate(R.layout.calculator_action_bar, container, false);
		acceptButton = (Button)actionBar.findViewById(R.id.submit_button);
		backButton = (Button)actionBar.findViewById(R.id.back_button);
		TextView headerText = (TextView)actionBar.findViewById(R.id.header_text);
		headerText.setText(getString(R.string.calculator_label_title));
		
		activity.setActionBar(actionBar);
		
		View result = inflater.inflate(R.layout.calculator_terms, container, false);
		
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
			setHasOptionsMenu(true);
		}
		// getArguments() is read without a null check, so the fragment must be created through
		// newInstance or be given an "assetId" argument.
		assetId = getArguments().getInt("assetId");
	}


	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		
		View view = getView();
		
		if(CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
			setHasOptionsMenu(true);
		}
		
		webView = (WebView) view.findViewById(R.id.webView_content);
		infoButton = (Button) view.findViewById(R.id.button_infoButton);
		webView.setEnabled(false);
		webView.setFadingEdgeLength(30);
		// Unlike the help page, zoom is off and JavaScript is on here.
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

		webView.getSettings().setUseWideViewPort(false);
		webView.setHorizontalScrollBarEnabled(false);

		if (AppHelper.isTablet((Context) activity)) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		
		html = AppHelper.loadAssetHtml(activity, assetId);
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();		
				}
		});	
		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host decides what acceptance leads to, and this fragment only reports it.
				getCallback().onAction(TAG, "Accepted");		
				}
		});	
		
		infoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCallback().onAction(TAG, InfoFragment.TAG);				
			
			}
			
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Activity activity = getActivity();
		// The window title is blanked on every resume, and the custom bar's header text carries
		// the screen title instead.
		activity.setTitle("");
		
		
	}

	private Button infoButton;

	private WebView webView;
	private Activity activity;
	private Button acceptButton;
	private Button backButton;
	private String html;
	private int assetId;
	
}
