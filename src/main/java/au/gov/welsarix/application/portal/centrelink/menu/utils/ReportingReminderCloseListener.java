/*
 * Button handler for the reporting-reminder dialog that ReportingReminderRunnable shows; a click
 * only dismisses the dialog.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.content.DialogInterface;

final class ReportingReminderCloseListener implements DialogInterface.OnClickListener {

    ReportingReminderCloseListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
