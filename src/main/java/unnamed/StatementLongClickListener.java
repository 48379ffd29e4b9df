/*
 * Shows a delete confirmation when a statement page is long-pressed, but only if the statement has
 * a title that is not blank. Confirming runs DeleteConfirmListener; cancelling only dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

import au.gov.welsarix.application.AppHelper;

final class StatementLongClickListener implements View.OnLongClickListener {
	final StatementPageFragment outer;

	StatementLongClickListener(StatementPageFragment fragment) {
		outer = fragment;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (outer.statement != null && outer.statement.getTitle() != null
				&& !"".equals(outer.statement.getTitle().trim())) {
			AppHelper.createConfirmDialog(
					outer.getActivity(),
					outer.getString(R.string.btn_title_delete),
					outer.getString(R.string.title_delete_dialog),
					outer.getString(R.string.btn_title_delete),
					new DeleteConfirmListener(this),
					outer.getString(R.string.cancel), new CancelDialogListener())
					.show();
			// Returning true consumes the long press; false lets it pass through when there is
			// nothing to delete.
			return true;
		}

		return false;
	}

}
