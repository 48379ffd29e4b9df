/*
 * Supplies StatementPagerFragment's statements to a ViewPager, creating one StatementPageFragment
 * per index with a 1-based position and the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import au.gov.welsarix.application.vault.beans.StatementBean;

final class StatementPagerAdapter extends FragmentStatePagerAdapter {
	private StatementPagerFragment outer;

	StatementPagerAdapter(StatementPagerFragment fragment, FragmentManager fm) {
		super(fm);
		outer = fragment;
	}

	@Override
	public final Fragment getItem(int i) {
		StatementBean statement = outer.statements.get(i);
		return StatementPageFragment.newInstance(i + 1, outer.statements.size(),
				statement);
	}

	@Override
	public final int getCount() {
		return outer.statements.size();
	}

	/**
	 * Reporting POSITION_NONE for every page keeps no existing fragment at its position, so any
	 * data-set change rebuilds all pages.
	 */
	@Override
	public final int getItemPosition(Object obj) {
		// causes adapter to reload views
		return POSITION_NONE;
	}

}
