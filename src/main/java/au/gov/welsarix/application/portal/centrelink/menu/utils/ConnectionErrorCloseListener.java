/*
 * Button handler for the connection-error dialog that storeDocument shows; a click only dismisses
 * the dialog.
 */
package au.gov.welsarix.application.portal.centrelink.menu.utils;

import android.content.DialogInterface;

final class ConnectionErrorCloseListener implements DialogInterface.OnClickListener {

    ConnectionErrorCloseListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
