/*
 * Opens GalleryActivity for the "Documents" statement type on click. VaultFragment attaches this
 * listener only while that type has at least one statement.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import au.gov.welsarix.application.vault.GalleryActivity;

final class OpenDocumentsListener implements View.OnClickListener {
	private VaultFragment outer;

	OpenDocumentsListener(VaultFragment fragment) {
		outer = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(outer.getActivity(), GalleryActivity.class);
		intent.putExtra("statementType",
				"Documents");
		outer.startActivity(intent);

	}
}
