/*
 * Handles the delete confirmation. It closes the dialog and removes the page's statement through
 * that page fragment's loader. It then sends a "REFRESH" action, tagged with
 * StatementPageFragment.TAG, to the host callback.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private StatementLongClickListener outer;

	DeleteConfirmListener(StatementLongClickListener listener) {
		outer = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.outer.loader.deleteStatement(outer.outer.statement);
		outer.outer.getCallback().onAction(StatementPageFragment.TAG, "REFRESH");
	}

}
