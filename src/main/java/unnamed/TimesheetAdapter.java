/*
 * List adapter that shows each timesheet entry as its job title and a currency amount equal to
 * rate times hours. It reuses row views through a ViewHolder kept in each view's tag. Row colours
 * come from the fragment and switch to its delete highlight colour and highlight text colour when
 * the row is selected.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.R;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;

import java.util.ArrayList;

final class TimesheetAdapter extends BaseItemAdapter<TimesheetBean> {
	
	private TimesheetFragment fragment;
		
	TimesheetAdapter(final TimesheetFragment fragment, final Context context, final ArrayList<TimesheetBean> timesheets) {
		super(context, timesheets);
		
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, boolean isSelected) {
		
		TimesheetFragment.ViewHolder holder = null;
		
		if(convertView == null) {	
			// A new row is inflated only when no recycled view is given. The icon is hidden
			// because these rows show none.
			convertView = fragment.inflater.inflate(R.layout.list_timesheets, parent, false);
			holder = new TimesheetFragment.ViewHolder();
				
			holder.titleView = (TextView) convertView.findViewById(R.id.list_timesheets_name);
			holder.amountView = (TextView) convertView.findViewById(R.id.list_timesheets_rate);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
			holder.icon.setVisibility(View.INVISIBLE);
			
			convertView.setTag(holder);
		} else {	
			// A recycled view already carries its holder, so the findViewById lookups are skipped.
			holder = (TimesheetFragment.ViewHolder) convertView.getTag();
		}
		
		// Returns a single TimesheetBean.
		final TimesheetBean timesheetItem = fragment.timesheets.get(position);
		
		holder.titleView.setText(timesheetItem.getJobTitle());

		double jobRate = 0;
		double hours = 0;
		
		try {
			// An empty string counts as 0. A value that fails to parse leaves itself, and any
			// value not yet parsed, at 0. For example, rate "25" with hours "abc" keeps jobRate 25
			// and hours 0, so the amount is 0.
			jobRate = "".equals(timesheetItem.getJobRate()) ? 0 : Double.parseDouble(timesheetItem.getJobRate());
			hours = "".equals(timesheetItem.getHours()) ? 0 : Double.parseDouble(timesheetItem.getHours());
		} catch(Exception e) {
			Log.e(TimesheetFragment.TAG, "Job Rate / Hours couldn't is not a valid input.", e);
		}
		
		// For example, rate "20.5" with hours "8" gives 164.0, which is formatted and put into the
		// timesheets_currency string.
		double amountService = jobRate * hours;
		holder.amountView.setText(fragment.getString(R.string.timesheets_currency, DateFormats.decimalFormat.format(amountService)));
		
		// Recycled views keep whatever colours they had before, so both branches must set the
		// background and both text colours.
		if(isSelected) {
			convertView.setBackgroundColor(fragment.DELETE_HIGHLIGHT_COLOR);
			holder.titleView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
			holder.amountView.setTextColor(fragment.HIGHLIGHT_TEXT_COLOR);
		} else {
			convertView.setBackgroundColor(fragment.BACKGROUND_COLOR);
			holder.titleView.setTextColor(fragment.TEXT_COLOR);
			holder.amountView.setTextColor(fragment.TEXT_COLOR);
		}
		
		return convertView;
	}

}
