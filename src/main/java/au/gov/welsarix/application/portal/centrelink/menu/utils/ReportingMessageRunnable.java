/*
 * Posted to the main looper by setNextReportingDate to show the reporting alert with a given
 * message and a Close button that only dismisses it. It holds the activity and the text so the
 * dialog can be built later on the UI thread.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.app.Activity;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;

final class ReportingMessageRunnable
        implements Runnable {

    private Activity activity;
    private String message;

    ReportingMessageRunnable(Activity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        AppHelper.showDialog(activity, R.string.allert_rei_title, message, false, activity.getString(R.string.close), new ReportingMessageCloseListener()).show();
    }
}
