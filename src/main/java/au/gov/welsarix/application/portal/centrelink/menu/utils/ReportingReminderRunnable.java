/*
 * Shows the reporting alert for a due date and is posted to the main looper by
 * setNextReportingDate. The text is chosen when it runs: a date strictly before today gives the
 * outstanding message, while a date equal to today gives the required message.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.app.Activity;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;

final class ReportingReminderRunnable
        implements Runnable {

    private Activity activity;
    private long dateMillis;
    private long todayMillis;

    ReportingReminderRunnable(Activity activity, long dateMillis, long todayMillis) {

        super();
        this.activity = activity;
        this.dateMillis = dateMillis;
        this.todayMillis = todayMillis;

    }

    public void run() {
        // Both values are midnight-aligned, so equal values mean the date is today and select
        // rei_required.
        AppHelper.showDialog(activity, R.string.allert_rei_title, dateMillis < todayMillis ? R.string.rei_required_outsdanding : R.string.rei_required, false, activity.getString(R.string.close), new ReportingReminderCloseListener()).show();
    }
}
