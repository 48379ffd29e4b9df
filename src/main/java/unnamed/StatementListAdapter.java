/*
 * Builds rows for StatementListFragment, reading the fragment's items list and inflater. A group
 * header row shows only a title; a statement row also shows a date, with colours that depend on
 * the highlight flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.welsarix.application.vault.beans.StatementBean;

import java.util.ArrayList;

final class StatementListAdapter extends BaseItemAdapter<StatementBean> {
	private StatementListFragment outer;

	StatementListAdapter(StatementListFragment statementListFragment,
			Context context, ArrayList<StatementBean> items) {
		super(context, items);
		outer = statementListFragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent,
			boolean highlight) {
		View v = null;
		StatementListFragment.StatementRowHolder sh;
		final StatementBean object = outer.items.get(position);
		// A bean with null date text is a header, so it gets no date and is never recoloured.
		final boolean header = StatementListFragment.isGroupHeader(object);
		if (convertView == null) {
			if (header) {
				v = outer.layoutInflater.inflate(R.layout.header_group, parent,
						false);
				sh = new StatementListFragment.StatementRowHolder();
				sh.titleText = (TextView) v.findViewById(R.id.headerText);
			} else {
				v = outer.layoutInflater.inflate(R.layout.statement_item, parent,
						false);
				sh = new StatementListFragment.StatementRowHolder();
				sh.titleText = (TextView) v.findViewById(R.id.statementTitle);
				sh.dateText = (TextView) v.findViewById(R.id.itemDateText);
			}

			// The holder is kept in the view's tag so recycled rows skip findViewById. A reused
			// convertView must be the same row kind as the position, because a header's holder has
			// no dateText.
			v.setTag(sh);
		} else {
			v = convertView;
			sh = (StatementListFragment.StatementRowHolder) v.getTag();
		}

		sh.titleText.setText(object.getTitle());
		if (!header) {
			sh.dateText.setText(object.getDateTxt());
			// highlight marks a row selected for deletion. The else branch resets the normal
			// colours, because a recycled row may still carry highlight colours.
			if (highlight) {
				v.setBackgroundColor(outer.DELETE_HIGHLIGHT_COLOR);
				sh.titleText.setTextColor(outer.HIGHLIGHT_TEXT_COLOR);
				sh.dateText.setTextColor(outer.HIGHLIGHT_TEXT_COLOR);
			} else {
				v.setBackgroundColor(outer.BACKGROUND_COLOR);
				sh.titleText.setTextColor(outer.TEXT_COLOR);
				sh.dateText.setTextColor(outer.TEXT_COLOR);
			}

		}
		return v;
	}

}
