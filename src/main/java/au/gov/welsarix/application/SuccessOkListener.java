/*
 * Button handler for Main's success message; it only dismisses the dialog.
 */
package au.gov.welsarix.application;

import android.content.DialogInterface;

final class SuccessOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
