/*
 * Robolectric tests of the timesheet screens: TimesheetFragment shown in CalcTimeHost, and the
 * timesheet EntryActivity with its TimesheetEntryFragment. Each calendar test first writes rows
 * through the shared dao and only then builds the host, so the screen loads those rows. The
 * calendar tests check which days are highlighted, what a tapped day lists, paging to the next
 * month, the add and help menu items and the redraw after a delete. The entry test checks
 * validation, then saves a row and reopens it for editing. Dates come from day(), relative to
 * today, so the results do not depend on the day the tests run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.welsarix.application.timesheet.EntryActivity;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.application.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TimesheetScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The one dao every test writes and reads through, so rows the screens save can be checked
     * here.
     */
    private final TimesheetDao dao = new TimesheetDao(context, "");

    /**
     * Runs everything posted to the main looper so far, so the screen has settled before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves offsetMonths months from today, then sets the day of month. Calendar.add clamps the
     * day first, so on 31 January day(1, 4) still gives 4 February rather than a date in March.
     */
    private static String day(int offsetMonths, int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offsetMonths);
        c.set(Calendar.DAY_OF_MONTH, day);
        return DateFormats.yearMonthDayPlain.format(c.getTime());
    }

    /**
     * Shows the fragment through the host and drains the looper, so the calendar is drawn from the
     * rows already saved.
     */
    private TimesheetFragment showCalendar(CalcTimeHost host) {
        TimesheetFragment fragment = TimesheetFragment.newInstance();
        host.show(fragment, TimesheetFragment.TAG, false);
        idle();
        return fragment;
    }

    @Test
    public void calendarHighlightsEntryDaysAndListsTheTappedDay() {
        // Two entries on day 3 of this month and one on day 4 of next month; the rate "abc" is not
        // a number.
        dao.createTimesheet(new TimesheetBean("Cook", "25.5", "2", day(0, 3)));
        dao.createTimesheet(new TimesheetBean("Bar", "abc", "2", day(0, 3)));
        dao.createTimesheet(new TimesheetBean("Cook", "10", "1", day(1, 4)));
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        TimesheetFragment fragment = showCalendar(host);
        // Only this month's day 3 is highlighted; next month's day 4 stays hidden until the month
        // changes.
        assertEquals(new HashSet<>(Arrays.asList(3)), fragment.calendarView.highlightedDays);

        // The test sets the selection to day 3 itself before handing the listener a cell for day
        // 3; the list then shows both of that day's entries.
        fragment.calendarView.selectedIndex = 3;
        new CalendarDayListener(fragment).onCellTouch(new CalendarCell(3, new android.graphics.Rect(), 10f, true, (byte) 0));
        idle();
        ListView list = fragment.getListView();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cook", ((TextView) row.findViewById(R.id.list_timesheets_name)).getText().toString());
        // The row shows rate times hours: 25.5 × 2 = 51, printed as $51 with no decimals.
        assertEquals("$51", ((TextView) row.findViewById(R.id.list_timesheets_rate)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        // The non-numeric rate "abc" counts as nothing, so its row shows $0.
        assertEquals("$0", ((TextView) row.findViewById(R.id.list_timesheets_rate)).getText().toString());

        // Paging forward redraws from next month's rows: day 4 is highlighted, the selection goes
        // back to 0 and the label shows the long month name and the year.
        host.findViewById(R.id.tasks_calendar_header_next).performClick();
        assertEquals(new HashSet<>(Arrays.asList(4)), fragment.calendarView.highlightedDays);
        assertEquals(0, fragment.calendarView.selectedIndex);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(android.text.format.DateUtils.getMonthString(next.get(Calendar.MONTH), android.text.format.DateUtils.LENGTH_LONG)
                + " " + next.get(Calendar.YEAR), fragment.monthLabel.getText().toString());
    }

    @Test
    public void addMenuOpensEntryForSelectedDayAndDeleteRedraws() {
        dao.createTimesheet(new TimesheetBean("Cook", "25", "2", day(0, 1)));
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        TimesheetFragment fragment = showCalendar(host);
        // With no day tapped, the add item opens the entry screen for today, passed in the "date"
        // extra.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.timesheets_add_timesheet));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(day(0, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), started.getStringExtra("date"));

        // Deleting the only row through the fragment also redraws the calendar, leaving no day
        // highlighted.
        fragment.deleteItem(dao.getTimesheets(null, null).get(0));
        assertTrue(dao.getTimesheets(null, null).isEmpty());
        assertTrue(fragment.calendarView.highlightedDays.isEmpty());
    }

    @Test
    public void helpShowsTheTimesheetHelp() {
        CalcTimeHost host = Robolectric.setupActivity(CalcTimeHost.class);
        TimesheetFragment fragment = showCalendar(host);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.timesheets_help));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the start of the help text is checked.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Keep a record of the hours you work."));
    }

    /**
     * Opens the entry screen for 5 March 2024. Id 0 gives a blank form, while a saved row's id
     * loads that row for editing, as the last test shows.
     */
    private EntryActivity entry(int id) {
        Intent intent = new Intent(context, EntryActivity.class).putExtra("id", id).putExtra("date", "2024/03/05");
        return Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void entryIsCheckedSavedRememberedAndEdited() {
        EntryActivity activity = entry(0);
        TimesheetEntryFragment fragment = (TimesheetEntryFragment) activity.getSupportFragmentManager().findFragmentByTag(TimesheetEntryFragment.TAG);
        // A rate of only "$" still counts as blank, so saving lists all three not-blank messages,
        // one per line, and writes nothing.
        type(activity, R.id.edit_rate, "$");
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_timesheet));
        idle();
        assertEquals(context.getString(R.string.not_blank_title) + "\n" + context.getString(R.string.not_blank_rate) + "\n"
                + context.getString(R.string.not_blank_hours), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(dao.getTimesheets(null, null).isEmpty());

        // The title is saved trimmed, as "Cook". The typed rate 25.50 is saved as it is, but is
        // remembered in the JOB_RATES preference as "$25.50".
        type(activity, R.id.edit_title, " Cook ");
        type(activity, R.id.edit_rate, "25.50");
        type(activity, R.id.edit_hours, "4");
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_timesheet));
        idle();
        ArrayList<TimesheetBean> saved = dao.getTimesheets("2024/03/05", null);
        assertEquals(Arrays.asList("Cook", "25.50", "4"), Arrays.asList(saved.get(0).getJobTitle(), saved.get(0).getJobRate(), saved.get(0).getHours()));
        assertEquals(Arrays.asList("$25.50"), AppHelper.getPreferenceList(context, PreferencesEnum.JOB_RATES, new ArrayList<String>()));
        // A successful save finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Reopening by the saved id fills the rate field with "$25.50".
        activity = entry(saved.get(0).getId());
        assertEquals("$25.50", ((TextView) activity.findViewById(R.id.edit_rate)).getText().toString());
        type(activity, R.id.edit_hours, "8");
        fragment = (TimesheetEntryFragment) activity.getSupportFragmentManager().findFragmentByTag(TimesheetEntryFragment.TAG);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_timesheet));
        idle();
        // The edit updates the same row instead of adding one, and its total follows the new
        // hours: 25.50 × 8 = 204.0.
        saved = dao.getTimesheets(null, null);
        assertEquals(1, saved.size());
        assertEquals(204.0, saved.get(0).getTotal(), 0);
    }
}
