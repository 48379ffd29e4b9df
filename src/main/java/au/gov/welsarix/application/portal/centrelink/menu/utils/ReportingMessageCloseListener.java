/*
 * Button handler for the reporting-message dialog that ReportingMessageRunnable shows; a click
 * only dismisses the dialog.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.content.DialogInterface;

final class ReportingMessageCloseListener implements DialogInterface.OnClickListener {

    ReportingMessageCloseListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
