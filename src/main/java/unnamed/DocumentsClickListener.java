/*
 * Passes a click to the vault fragment's host callback as a "Documents" action tagged with
 * VaultFragment.TAG.
 */
package unnamed;

import android.view.View;

final class DocumentsClickListener implements View.OnClickListener {
	private VaultFragment outer;

	DocumentsClickListener(VaultFragment fragment) {
		outer = fragment;
	}

	@Override
	public final void onClick(View v) {
		outer.getCallback().onAction(VaultFragment.TAG,
				"Documents");
	}

}
