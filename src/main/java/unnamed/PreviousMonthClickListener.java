/*
 * Click handler for the previous-month header button: it moves the calendar view back one month,
 * clears its selection and redraws it, then steps the fragment's month and year back and reloads
 * the list.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.View;

final class PreviousMonthClickListener implements View.OnClickListener {
	
	private TimesheetFragment fragment;

	PreviousMonthClickListener(final TimesheetFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View view) {
		fragment.calendarView.monthHelper.previousMonth();
		fragment.calendarView.selectedIndex = 0;
		fragment.calendarView.selectedCell = null;
		fragment.calendarView.rebuildCells();
		fragment.calendarView.refreshCells();
		fragment.calendarView.invalidate();
		// The label is built from fragment.month, not from monthHelper, so this counter must step
		// back together with the view.
		fragment.month--;
		
		// January (0) minus one becomes December (11) of the previous year.
		if(fragment.month < 0) {
			fragment.year--;
			fragment.month = 11;
		}

		final String monthString = DateUtils.getMonthString(fragment.month, DateUtils.LENGTH_LONG);
		final String label = monthString + ' ' + fragment.year;

		fragment.monthLabel.setText(label);
		fragment.refreshTimesheets();
	}
}
