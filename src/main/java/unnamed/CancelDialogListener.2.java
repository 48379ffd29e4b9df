/*
 * Stateless dialog button handler that cancels its dialog, so any cancel listener set on that
 * dialog also fires.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    
    CancelDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
