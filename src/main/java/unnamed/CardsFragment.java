/*
 * Shows either Medicare details or a list of concession cards as pages in a vertical pager, or a
 * centred status text when there is nothing to show. newInstance stores the cards as JSON, along
 * with a flag naming their type, in the arguments. onCreate turns that JSON back into an object,
 * onCreateView sets hasCards and picks either the pager layout or the text, and onActivityCreated
 * then cuts each card into pages and connects the pager and its indicator. The pages list and
 * hasCards carry state from the earlier callbacks to the later ones.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.cards.beans.ConcessionCard;
import au.gov.welsarix.application.cards.beans.MedicareCardDetails;
import au.gov.welsarix.application.custom.views.CirclePageIndicator;
import au.gov.welsarix.application.custom.views.VerticalViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Fragment showing cards as pages of a vertical pager, or a status message when there are none.
 */
public class CardsFragment extends CustomFragment {

	public static final String TAG = CardsFragment.class.getName();

	/**
	 * Filled in onActivityCreated and read by the adapter; it is cleared first so that a repeated
	 * call does not append duplicate pages.
	 */
	ArrayList<CardPageFragment> pages = new ArrayList<CardPageFragment>();
	private VerticalViewPager pager;
	private CirclePageIndicator indicator;
	private boolean rtl;
	private boolean errorLoading;
	private boolean hasCards;
	private boolean isMedicareCard;
	/**
	 * Holds a MedicareCardDetails, a ConcessionCard array, or null when the stored JSON parses to
	 * null.
	 */
	private Object cards;
	
	/**
	 * errorLoadingMenu is always stored as false here. A fragment built this way therefore shows
	 * the retrieving text, not the error text, when it has no cards.
	 */
	public static final CardsFragment newInstance(Object cards, boolean rtl, boolean isFullScreen) {
		CardsFragment fragment = new CardsFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("rtl", rtl);
		bundle.putBoolean("errorLoadingMenu", false);
		// The flag is the only type information stored with the JSON; onCreate uses it to choose
		// the target class.
		bundle.putBoolean("isMedicareCard", (cards instanceof MedicareCardDetails) ? true : false);
		bundle.putString("cards", new Gson().toJson(cards));
		bundle.putBoolean("fullScreen", isFullScreen);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle args = getArguments();
		rtl = args.getBoolean("rtl", false);
		errorLoading = args.getBoolean("errorLoadingMenu", false);
		isMedicareCard = args.getBoolean("isMedicareCard", false);
		// Any cards object that is not a MedicareCardDetails is parsed back as a ConcessionCard
		// array.
		cards = new Gson().fromJson(args.getString("cards"), 
				(isMedicareCard) ? MedicareCardDetails.class : ConcessionCard[].class);
		args.getBoolean("fullScreen", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = null;
		// hasCards is recomputed each time a view is made, and onActivityCreated, which runs after
		// this method, builds pages only when it is true.
		hasCards = false;
		
		if (cards != null) {
			if (cards instanceof MedicareCardDetails) {
				hasCards = true;
				ret = inflater.inflate((rtl) ? R.layout.fragment_pager_rtl: R.layout.fragment_pager, container, false);
			} else {
				ConcessionCard[] cardList = (ConcessionCard[]) cards;
				// An empty array counts as no cards and falls through to the status text.
				if (cardList.length > 0) {
					hasCards = true;
					ret = inflater.inflate((rtl) ? R.layout.fragment_pager_rtl: R.layout.fragment_pager, container, false);					
				}
			}
		}
		
		// Shown when cards is null or the array is empty; the TextView fills the container and
		// replaces the pager layout.
		if (!hasCards){
		// Creating TextView for the status message
					TextView toastMsg = new TextView(getActivity());
					// Setting message
					toastMsg.setBackgroundColor(getResources().getColor(R.color.sub_app_background));
					toastMsg.setTextColor(getResources().getColor(R.color.sub_app_text_light));
					// errorLoading chooses between the error text and the retrieving text.
					toastMsg.setText(getResources().getString((errorLoading) ? R.string.error_loading_cards
							: R.string.retrieving_cards));
					toastMsg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// Setting message center
					toastMsg.setGravity(Gravity.CENTER);
					ret = toastMsg;
				}

		return ret;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (hasCards){
			pages.clear();
			int count = 0;
			if (cards instanceof MedicareCardDetails) {
				MedicareCardDetails record = (MedicareCardDetails) cards;
				count = record.getMembers().size();
				// The page size comes from the MC entry, with no fallback. For example, 5 members
				// with a batch of 4 give offsets 0 and 4, which makes 2 pages. Integer.parseInt
				// throws if the entry is missing or not numeric.
				int batch = Integer.parseInt(CodeMaps.categoryCodes.get("MC"));
				for (int i = 0; i < count; i += batch) {
					CardPageFragment page = CardPageFragment.newInstance(record, i, rtl);
					pages.add(page);
				}
			} else if (cards instanceof ConcessionCard[]) {
				ConcessionCard[] cardList = (ConcessionCard[]) cards;
				for (ConcessionCard card : cardList) {
					count = card.getChildren().length;
					String type = CodeMaps.categoryCodes.get(card.getType());
					// An unmapped type falls back to 6. For example, 14 children with a batch of 6
					// give offsets 0, 6 and 12, which makes 3 pages for that card.
					int batch = (type == null) ? 6 : Integer.parseInt(type);
					// A card with no children, or a type that shows none (batch 0), gets one page, marked by offset -1.
					if (count == 0 || batch == 0) {
						CardPageFragment page = CardPageFragment.newInstance(card, -1, rtl);
						pages.add(page);
					} else {
						for (int i = 0; i < count; i += batch) {
							CardPageFragment page = CardPageFragment.newInstance(card, i, rtl);
							pages.add(page);
						}
					}
				}
			}

			// Instantiate a ViewPager and a PagerAdapter.
			View parentView = getView();
			pager = (VerticalViewPager) parentView.findViewById(R.id.vpager);
			// The adapter only returns pages that were built beforehand, and it uses the child
			// fragment manager because these pages are nested inside this fragment.
			FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
				@Override
				public final Fragment getItem(int position) {
					return pages.get(position);
				}

				@Override
				public final int getCount() {
					return pages.size();
				}
			};
			pager.setAdapter(pagerAdapter);
			indicator = (CirclePageIndicator) parentView.findViewById(R.id.indicator);
			// A single page hides the indicator. In RTL the indicator is given the last page's
			// index, for example 2 when there are 3 pages.
			if (pages != null && pages.size() == 1) {
				indicator.setVisibility(View.GONE);
			} else if (rtl) {
				indicator.setViewPager(pager, pages.size() - 1);
			} else {
				indicator.setViewPager(pager);
			}
		}
	}

}
