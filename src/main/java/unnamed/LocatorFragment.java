/*
 * Hosts two tabs in a FragmentTabHost, "offices" showing OfficeMapFragment and "merchants" showing
 * MerchantsFragment, both held by the child fragment manager. searchNearLocation forwards a
 * coordinate string to the current tab's fragment and collapses its search action view. tabHost is
 * only set between onCreateView and onDestroyView, so calls must fall in that window.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LocatorFragment extends CustomFragment {

	public final static String TAG = LocatorFragment.class.getName();

	/**
	 * Expects latlng as "latitude;longitude", so "-33.87;151.21" parses to -33.87 and 151.21. The
	 * current tab's fragment is cast to OfficeMapFragment, so the offices tab must be showing. A
	 * null latlng only logs.
	 */
	public void  searchNearLocation(String latlng) {
		Log.i(TAG, "Current Tab Index : " + tabHost.getCurrentTab() + ", Tab tag : "+ tabHost.getCurrentTabTag());
		OfficeMapFragment page = (OfficeMapFragment)getChildFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
		if (latlng != null) {
			String[] tokens = latlng.split(";");
			double latitude = Double.parseDouble(tokens[0]);
			double longitude = Double.parseDouble(tokens[1]);
			page.pinOffices(latitude, longitude);
			if(CalculatorRepository.isSdkBelow(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
				MenuItemCompat.collapseActionView(page.searchItem);
			}
			else {
				page.searchItem.collapseActionView();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.calculator_merchant_master_fragment, container, false);
		  
		// The tab host must be set up with the child manager and android.R.id.tabcontent before
		// any addTab call.
		tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
	    tabHost.setup(rootView.getContext(), getChildFragmentManager(), android.R.id.tabcontent);
	 
	    tabHost.addTab(tabHost.newTabSpec("offices").setIndicator(getString(R.string.tab_offices)),
	           OfficeMapFragment.class, null);
	    tabHost.addTab(tabHost.newTabSpec("merchants").setIndicator(getString(R.string.tab_merchants)),
	           MerchantsFragment.class, null);
				
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD)) {
			setHasOptionsMenu(true);
		}

	}

	
	@Override
	public void onDestroyView() {
		// get rid of the tabHost reference
		super.onDestroyView();
		this.tabHost = null;
	}

	// Member variables	
	private FragmentTabHost tabHost;
	private View rootView;

}
