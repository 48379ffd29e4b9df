/*
 * Robolectric tests of timesheet storage and the calendar view against a real database.
 * TimesheetDao keeps rows apart by the account it was made with. TimesheetCalendarView takes its
 * month bounds and highlighted days from the rows of the month it shows. TimesheetMigrationReader
 * and replaceAll move rows from the old database into one account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.gov.welsarix.application.timesheet.beans.TimesheetBean;
import au.gov.welsarix.application.timesheet.views.TimesheetCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class TimesheetTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createAndUpdateKeepTheDaoAccount() {
        TimesheetDao dao = new TimesheetDao(context, "acc");
        TimesheetBean bean = new TimesheetBean("Cook", "25", "4", "2024/03/05");
        // createTimesheet returns the new row's id, which the bean needs so that updateTimesheet
        // can find the row.
        bean.setId((int) dao.createTimesheet(bean));
        bean.setHours("6");
        assertTrue(dao.updateTimesheet(bean));
        ArrayList<TimesheetBean> stored = dao.getTimesheets("2024/03/05", null);
        assertEquals(1, stored.size());
        // The total follows the updated hours, 25 × 6 = 150, not the first 25 × 4 = 100.
        assertEquals(150.0, stored.get(0).getTotal(), 0);
        assertTrue(new TimesheetDao(context, "other").getTimesheets(null, null).isEmpty());
    }

    @Test
    public void monthBoundsAndHighlightsFollowTheShownMonth() {
        TimesheetDao dao = new TimesheetDao(context, "");
        for (String date : Arrays.asList("2024/02/29", "2024/02/01", "2024/02/10", "2024/03/01", "2024/01/31")) {
            dao.createTimesheet(new TimesheetBean("Cook", "25", "4", date));
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        TimesheetCalendarView view = new TimesheetCalendarView(activity, null);
        // MonthDisplayHelper counts months from 0, so 1 is February 2024, a leap month of 29 days;
        // the rows for 1 March and 31 January fall outside it and stay unhighlighted.
        view.monthHelper = new android.util.MonthDisplayHelper(2024, 1);
        view.refreshCells();
        assertEquals("2024/02/01", view.getFirstDayString());
        assertEquals("2024/02/29", view.getLastDayString());
        assertEquals(new HashSet<>(Arrays.asList(1, 10, 29)), view.highlightedDays);
    }

    @Test
    public void legacyTimesheetsReplaceAllRows() throws Exception {
        // A row under another account, which the migration must remove.
        new TimesheetDao(context, "old").createTimesheet(new TimesheetBean("Gone", "1", "1", "2020/01/01"));
        File file = context.getDatabasePath("dhs_receipts.bd");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE calendar_calc (job_title TEXT, date TEXT, rate_hour TEXT, hours_worked TEXT)");
        // The old table stores dates day first; 05/03/2014 comes back as 2014/03/05.
        db.execSQL("INSERT INTO calendar_calc VALUES ('Cook', '05/03/2014', '20', '7.5')");
        db.close();

        ArrayList<TimesheetBean> legacy = new TimesheetMigrationReader(context).readLegacyTimesheets("acc");
        // replaceAll on a DAO made without an account clears every account's rows, "old" included,
        // and stores the migrated rows under "acc", the account given to the reader.
        new TimesheetDao(context, null).replaceAll(legacy);

        ArrayList<TimesheetBean> stored = new TimesheetDao(context, "acc").getTimesheets(null, null);
        assertEquals(1, stored.size());
        assertEquals(Arrays.asList("Cook", "20", "7.5", "2014/03/05"), Arrays.asList(stored.get(0).getJobTitle(),
                stored.get(0).getJobRate(), stored.get(0).getHours(), stored.get(0).getDateStr()));
        assertEquals(Collections.emptyList(), new TimesheetDao(context, "old").getTimesheets(null, null));
    }
}
