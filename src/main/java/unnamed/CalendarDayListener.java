package unnamed;

import android.text.format.DateUtils;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;

import java.util.Calendar;

/**
 * Turns a tapped cell into fragment.selectedDate and reloads the list.
 */
final class CalendarDayListener implements CalendarView.CellTouchListener {

	final TimesheetFragment fragment;

	CalendarDayListener(final TimesheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCellTouch(final CalendarCell cell)
	{
		int year = fragment.calendarView.monthHelper.getYear();
		int month = fragment.calendarView.monthHelper.getMonth();

		// label must be numeric, or Integer.parseInt throws NumberFormatException.
		final int day = Integer.parseInt(cell.label);

		// A cell outside the shown month belongs to the next month (low day numbers)
		// or to the previous month (high day numbers).  Keep the month from 0 to 11.
		if (cell instanceof CalendarView.OutOfMonthCell)
		{
			// Days below 15 count as next month, all others as previous month.
			if (day < 15)
			{
				// A day from the next month: add 1 month.
				if (month == 11)
				{
					year++;
					month = 0;
				}
				else
				{
					month++;
				}
			}
			else
			{
				if (month == 0)
				{
					year--;
					month = 11;
				}
				else
				{
					month--;
				}
			}
		}

		// Only year, month and day are set, so the current time of day is kept.
		final Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);

		final String date = DateFormats.yearMonthDayPlain.format(calendar.getTime());
		fragment.selectedDate = date;

		// The label uses monthHelper's month, not the adjusted one, so tapping an out-of-month
		// cell does not change the shown month.
		final String monthString = DateUtils.getMonthString(fragment.calendarView.monthHelper.getMonth(), DateUtils.LENGTH_LONG);
		final String label = monthString + ' ' + fragment.calendarView.monthHelper.getYear();

		fragment.monthLabel.setText(label);

		// Posted to the main looper, so the refresh runs after this touch callback returns.
		fragment.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				fragment.refreshTimesheets();
			}
		});
	}
}
