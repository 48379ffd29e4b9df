/*
 * Stateless button handler that only dismisses its dialog; it is the negative choice of the
 * reset-PIN confirmation.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    
    CancelListener() {
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
