/*
 * A screen that shows a month calendar with the timesheet entries of one selected day listed below
 * it. selectedDate, a formatted date string, drives loadTimesheets, which refills the shared
 * timesheets list that TimesheetAdapter reads. refreshTimesheets reloads that list and resets the
 * calendar view. Header buttons, swipes and day-cell touches are handled by separate listener
 * classes that change this fragment's package-visible fields directly. Entries are added and
 * edited in EntryActivity, started with request code 5, and a RESULT_OK reply triggers a reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ListFragmentWithSelection;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;
import au.gov.welsarix.application.timesheet.EntryActivity;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.timesheet.views.TimesheetCalendarView;

import java.util.ArrayList;
import java.util.Calendar;

public class TimesheetFragment extends ListFragmentWithSelection
{
	public static final String TAG = TimesheetFragment.class.getName();

	/**
	 * The same list instance is handed to the adapter, and loadTimesheets clears and refills it in
	 * place, so the adapter always sees the current contents.
	 */
	ArrayList<TimesheetBean> timesheets = new ArrayList<TimesheetBean>();

	TimesheetCalendarView calendarView;

	TextView monthLabel;

	private BaseItemAdapter<TimesheetBean> adapter;

	LayoutInflater inflater;

	private TimesheetDao timesheetDao;

	/**
	 * Month is 0 to 11 as in Calendar, and together with year it builds the month label. The month
	 * listeners keep these in step with calendarView.monthHelper.
	 */
	int month;
	int year;

	/**
	 * Bound to the main looper, so work posted here runs on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Null until the first loadTimesheets sets it to today. It is passed to EntryActivity as
	 * "date" when a new entry is added.
	 */
	String selectedDate;

	public TimesheetFragment()
	{

	}

	@Override
	public void onListItemClicked(Object timesheetObject)
	{
		final TimesheetBean timesheet = (TimesheetBean) timesheetObject;

		// Opens the entry for editing by passing its id and date. Request code 5 is how
		// onActivityResult recognises the reply.
		final Intent calculatorIntent = new Intent(getActivity().getApplicationContext(), EntryActivity.class);

		final Bundle bundle = new Bundle();
		bundle.putInt("id", timesheet.getId());
		bundle.putString("date", timesheet.getDateStr());

		calculatorIntent.putExtras(bundle);

		startActivityForResult(calculatorIntent, 5);
	}

	@Override
	public void onEmpty()
	{
	}

	@Override
	public void deleteItem(Object timesheetObject)
	{
		final TimesheetBean taskItem = (TimesheetBean) timesheetObject;
		// Deletes by id through the DAO's public connection, then resets the calendar view.
		final String whereClause = "id = " + taskItem.getId();

		timesheetDao.openDatabase(false);
		timesheetDao.database.delete(timesheetDao.tableName, whereClause, null);
		timesheetDao.closeDatabase();

		calendarView.reset();
	}

	public static final TimesheetFragment newInstance()
	{

		final TimesheetFragment fragment = new TimesheetFragment();

		final Bundle args = new Bundle();
		// The layout and empty-list text travel in the arguments bundle, which Android keeps when
		// the fragment is re-created.
		args.putInt("contentView", R.layout.list_upcoming_tasks);
		args.putString("emptyText", "No timesheets found.");
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Exactly one of the two setHasOptionsMenu calls runs: here in onCreate on Gingerbread and
		// later, or in onActivityCreated on older versions.
		if (!CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD))
			setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (CalculatorRepository.isSdkBelow(Build.VERSION_CODES.GINGERBREAD))
			setHasOptionsMenu(true);

		final View view = getView();
		final Activity activity = getActivity();

		// Kept so TimesheetAdapter can inflate its rows.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// default to today
		final Calendar today = Calendar.getInstance();
		// Month and year start at today, which matches the first label.
		month = today.get(Calendar.MONTH);
		year = today.get(Calendar.YEAR);

		// The DAO is scoped to the linked user id from CalculatorRepository, so only that
		// account's entries are listed.
		timesheetDao = new TimesheetDao(activity, CalculatorRepository.getLinkedUserId(activity));

		calendarView = (TimesheetCalendarView) view.findViewById(R.id.tasks_calendar_data);
		monthLabel = (TextView) view.findViewById(R.id.tasks_calendar_month_label);

		final String monthString = DateUtils.getMonthString(month, DateUtils.LENGTH_LONG);
		monthLabel.setText(monthString + " " + year);

		// Swipes are handled by the touch listener, and taps on days by the separate cell-touch
		// listener set below.
		calendarView.setOnTouchListener(new SwipeListener());

		view.findViewById(R.id.tasks_calendar_header_previous).setOnClickListener(new PreviousMonthClickListener(this));
		view.findViewById(R.id.tasks_calendar_header_next).setOnClickListener(new NextMonthClickListener(this));

		calendarView.setOnCellTouchListener(new CalendarDayListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.timesheet, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		switch (menuItem.getItemId())
		{
		case R.id.timesheets_add_timesheet:
			Intent entryIntent = new Intent(getActivity().getApplicationContext(), EntryActivity.class);
			entryIntent.putExtra("date", selectedDate);
			startActivityForResult(entryIntent, 5);
			break;
		case R.id.timesheets_help:
			AppHelper.createAlertDialog(getActivity(), R.string.dlg_timesheets_help_title, Html.fromHtml(AppHelper.getResourceString(getActivity().getApplicationContext(), R.string.dlg_timesheets_help_text)),
					getString(R.string.ok), new CancelClickListener()).show();
			break;
		}

		// Both handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// set title.
		getActivity().setTitle(getString(R.string.timesheets_section_title));

		// Runs on every resume, so each return to the screen builds a new adapter from a fresh
		// query.
		setUpAdapter();
	}

	private void setUpAdapter()
	{
		loadTimesheets();

		adapter = new TimesheetAdapter(this, getActivity(), timesheets);
		setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK reply to request code 5 reloads; a cancelled edit leaves the list as it
		// is.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK)
		{
			refreshTimesheets();
		}
	}

	private void loadTimesheets()
	{
		// The first load defaults to today, so the list and a new entry's date both start on the
		// current day.
		if (selectedDate == null)
		{
			selectedDate = DateFormats.yearMonthDayPlain.format(Calendar.getInstance().getTime());
		}

		timesheets.clear();
		// Passing only fromDate makes the DAO match that exact date.
		timesheets.addAll(timesheetDao.getTimesheets(selectedDate, null));
	}

	final void refreshTimesheets()
	{
		// The adapter is null until the first setUpAdapter, so in that case one is built instead
		// of being notified.
		if (adapter != null)
		{
			// Any open contextual action bar is closed before the rows it selected are replaced.
			if (adapter.selectedItems.size() > 0)
			{
				closeCAB();
			}

			loadTimesheets();
			adapter.notifyDataSetChanged();
		}
		else
		{
			setUpAdapter();
		}

		// The calendar view is reset in both branches.
		calendarView.reset();
	}

	/**
	 * Caches a row's child views so a recycled row needs no new lookups.
	 */
	static final class ViewHolder
	{
		TextView titleView;
		ImageView icon;
		TextView amountView;
	}

	/**
	 * Detects a horizontal swipe on the calendar and changes the month with the same steps as the
	 * header buttons. For example, DOWN at x=300 and UP at x=150 gives deltaX 150, which exceeds
	 * 100 and is positive, so the next month is shown. UP at x=450 gives -150, so the previous
	 * month is shown. A move of 80 pixels changes nothing and returns false.
	 */
	private final class SwipeListener implements View.OnTouchListener
	{
		private TimesheetFragment fragment;

		private float downX;
		private float upX;

		private SwipeListener()
		{
			this.fragment = TimesheetFragment.this;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			boolean handled = false;

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			{
				downX = event.getX();
				// Consuming DOWN keeps the rest of the gesture, including UP, coming to this
				// listener.
				handled = true;
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				upX = event.getX();

				final float deltaX = downX - upX;

				// The threshold is in raw pixels from getX, not in density-independent units.
				final float minDX = 100;

				// swiping right shows the previous month, swiping left the next one
				if (Math.abs(deltaX) > minDX)
				{
					handled = true;

					if (deltaX < 0)
					{
						fragment.calendarView.monthHelper.previousMonth();
						fragment.calendarView.selectedIndex = 0;
						fragment.calendarView.selectedCell = null;
						fragment.calendarView.rebuildCells();
						fragment.calendarView.refreshCells();
						fragment.calendarView.invalidate();
						fragment.month--;

						if (fragment.month < 0)
						{
							fragment.year--;
							fragment.month = 11;
						}

						final String monthString = DateUtils.getMonthString(fragment.month, DateUtils.LENGTH_LONG);
						final String label = monthString + ' ' + fragment.year;

						fragment.monthLabel.setText(label);
						fragment.refreshTimesheets();
					}
					else if (deltaX > 0)
					{
						fragment.calendarView.monthHelper.nextMonth();
						fragment.calendarView.selectedIndex = 0;
						fragment.calendarView.selectedCell = null;
						fragment.calendarView.rebuildCells();
						fragment.calendarView.refreshCells();
						fragment.calendarView.invalidate();
						fragment.month++;

						if (fragment.month > 11)
						{
							fragment.year++;
							fragment.month = 0;
						}

						final String monthString = DateUtils.getMonthString(fragment.month, DateUtils.LENGTH_LONG);
						final String label = monthString + ' ' + fragment.year;

						fragment.monthLabel.setText(label);
						fragment.refreshTimesheets();
					}
				}

				break;
			}
			}

			return handled;
		}
	}
}
