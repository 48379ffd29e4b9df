package au.gov.welsarix.application.timesheet.views;

import android.content.Context;
import android.util.AttributeSet;

import au.gov.welsarix.application.custom.components.calendar.CalendarView;
import au.gov.welsarix.application.timesheet.beans.TimesheetBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.CalculatorRepository;
import unnamed.TimesheetDao;

/**
 * Custom CalendarView implementation
 */
public class TimesheetCalendarView extends CalendarView {

    public TimesheetCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void updateDimensions() {

        // Loads from the database only while highlightedDays is null; later calls reuse the cached
        // set.
        if (highlightedDays == null) {
            String startDate = getFirstDayString();
            String endDate = getLastDayString();

            // Retrieve the list of Timesheets for the selected month from DB
            TimesheetDao timesheetDao =
                    new TimesheetDao(getContext(), CalculatorRepository
                            .getLinkedUserId(getContext()));

            ArrayList<TimesheetBean> timesheets = timesheetDao.getTimesheets(startDate, endDate);
            if (timesheets.size() == 0) {
                timesheets = new ArrayList<TimesheetBean>();
            }

            // Updating the CalendarView
            highlightedDays = getHighlightedDays(timesheets, startDate, endDate);
        }
    }

    /**
     * A utility method to return the list of Highlighted Days set
     * 
     * @param timesheets The list of timesheets
     * @param startDate start date
     * @param endDate end date
     * @return Set<Integer> list of dates
     */
    private static Set<Integer> getHighlightedDays(
            final ArrayList<TimesheetBean> timesheets,
            final String startDate, final String endDate) {

        // Never returns null: the set is empty when there are no timesheets or none fall in range.
        Set<Integer> days = new HashSet<Integer>();
        long firstDay = parseDate(startDate).getTime();
        long lastDay = parseDate(endDate).getTime();

        // Check whether the timesheets are present or not
        if (timesheets != null && timesheets.size() != 0) {

            // Iterate through the list of timesheets
            for (TimesheetBean timesheet : timesheets) {

                // Check whether the date string exists or not
                if (timesheet.getDateStr() != null && timesheet.getDateStr().trim().length() != 0) {

                    // Only non-blank dates reach here; each is compared with the range in
                    // milliseconds.
                    long recordDay = parseDate(timesheet.getDateStr()).getTime();
                    // Both bounds are inclusive, so entries on the first and last day of the range
                    // count.
                    if (recordDay >= firstDay && recordDay <= lastDay) {

                        // Add the day
                        int day = Integer.parseInt(timesheet.getDateStr().split("/")[2]);
                        // The set drops repeats, so several timesheets on one day give one
                        // highlight. The day is the integer in the third "/"-separated field, e.g.
                        // 7 for a third field of "07".
                        days.add(day);
                    }
                }


            }
        }
        return days;
    }

}
