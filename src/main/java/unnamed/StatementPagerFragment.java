/*
 * Shows one type's statements as swipeable pages. onCreate reads the type; onActivityCreated loads
 * the sorted statements through StatementDao and attaches StatementPagerAdapter. The adapter reads
 * the public statements field, so that field must be set before the adapter is created.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.gov.welsarix.application.vault.beans.StatementBean;

import java.util.ArrayList;

public class StatementPagerFragment extends CustomFragment {
	private String statementType;

	public ArrayList<StatementBean> statements;

	public StatementDao adapter;

	public static final StatementPagerFragment newInstance(String statementType) {
		StatementPagerFragment f = new StatementPagerFragment();
		Bundle bdl = new Bundle();
		bdl.putString("statementType", statementType);
		f.setArguments(bdl);
		return f;
	}

	public static final String TAG = StatementPagerFragment.class.getName();

	public StatementPagerFragment() {
	}

	public ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		statementType = getArguments().getString("statementType");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_statement_pageviewer, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new StatementDao(getActivity(),
				CalculatorRepository.getLinkedUserId(getActivity()),
				statementType);
		statements = adapter.getSortedStatements();
		// With no statements the host activity is finished, but setup still continues and the
		// adapter then reports zero pages.
		if (statements.size() == 0) {
			getActivity().finish();
		}
		pager = (ViewPager) getView().findViewById(R.id.pager);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The negative margin of one seventh of the width makes neighbouring pages overlap; e.g.
		// 1080 pixels gives -1080 / 7 = -154.
		pager.setPageMargin(-metrics.widthPixels / 7);
		// The child fragment manager ties the page fragments to this fragment rather than to the
		// activity.
		pager.setAdapter(new StatementPagerAdapter(this, getChildFragmentManager()));
	}
}
