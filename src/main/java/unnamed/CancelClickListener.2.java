/*
 * A dialog button listener that cancels the dialog its button belongs to.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
