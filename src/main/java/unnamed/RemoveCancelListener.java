/*
 * Cancel handler for the task-removal dialog; it only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class RemoveCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int i) {
		dialog.dismiss();
	}
}
