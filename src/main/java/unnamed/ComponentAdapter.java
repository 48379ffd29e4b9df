/*
 * Builds each row of the component list, showing a component's title and dollar total and
 * recolouring the row when it is selected. It takes its inflater, data, partner flag and colours
 * from the owning list fragment instead of its own list, so those fragment fields must be set
 * before any row is drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.calculator.beans.ComponentBean;

import java.util.ArrayList;

final class ComponentAdapter extends BaseItemAdapter<ComponentBean> {
	
	private ComponentListFragment fragment;

	ComponentAdapter(ComponentListFragment componentListFragment, Context ctx, ArrayList<ComponentBean> obs) {
		super(ctx, obs);
		fragment = componentListFragment;
	}

	/**
	 * @see BaseItemAdapter#getView(int, android.view.View, android.view.ViewGroup, boolean)
	 */
	@Override
	public final View getView(int pos, View convert, ViewGroup parent, boolean selection) {
		ComponentListFragment.ViewHolder h;
		// A new row is inflated only when there is no recycled view; recycled rows reuse the
		// holder stored in their tag.
		if (convert == null) {
			convert = fragment.inflater.inflate(R.layout.component_list_row, parent, false);
			h = new ComponentListFragment.ViewHolder();
			h.titleView = (TextView) convert.findViewById(R.id.title);
			h.amountView = (TextView) convert.findViewById(R.id.amount);
			convert.setTag(h);
		} else {
			h = (ComponentListFragment.ViewHolder) convert.getTag();
		}

		// Rows are read by position from the fragment's current components.
		ComponentBean component = (ComponentBean) fragment.components.getComponents().get(pos);

		if (component.toString() == null) {
			h.titleView.setText("");
			h.amountView.setText("");
		} else {
			if (fragment.hasPartner) {
				// A who value of "Customer" gives "Self - " plus the title; any other value, null
				// included, gives "Partner - ".
				String who = "Customer".equals(component.getWho()) ? "Self - " : "Partner - ";
				h.titleView.setText(who + component.getTitle());
			} else {
				h.titleView.setText(component.getTitle());
			}
			h.amountView.setText("$" + component.getTotal());
		}

		// Both branches set every colour, because a recycled row otherwise keeps the colours of
		// its previous use.
		if (selection) {
			convert.setBackgroundColor(fragment.DELETE_HIGHLIGHT_COLOR);
			h.titleView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
			h.amountView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
		} else {
			convert.setBackgroundColor(fragment.BACKGROUND_COLOR);
			h.titleView.setTextColor(fragment.TEXT_COLOR);
			h.amountView.setTextColor(fragment.TEXT_COLOR);
		}
		return convert;
	}
}
