/*
 * Negative-button handler for Main's logout prompt; it only dismisses the dialog.
 */
package au.gov.welsarix.application;

import android.content.DialogInterface;

final class LogoutNoListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
