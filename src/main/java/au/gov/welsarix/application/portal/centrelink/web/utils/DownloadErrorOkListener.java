/*
 * Dismisses its dialog when pressed and does nothing else.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import android.content.DialogInterface;

final class DownloadErrorOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
