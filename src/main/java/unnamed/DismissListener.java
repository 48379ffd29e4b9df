/*
 * Button handler that closes its dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface in, int id) {
        in.dismiss();
    }

}
