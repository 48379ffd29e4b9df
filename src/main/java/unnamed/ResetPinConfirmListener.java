/*
 * Handles the yes button of the reset-PIN confirmation: it closes that dialog, shows a
 * non-cancelable "Resetting PIN..." progress dialog stored in PinFragment.progressDialog, then
 * starts AppHelper.deleteAllAccounts with the fragment's resetCallback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;

final class ResetPinConfirmListener implements DialogInterface.OnClickListener {
    
    private ResetPinRunnable owner;
    
    ResetPinConfirmListener(ResetPinRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        // Stored on the fragment rather than locally, so resetCallback.onAllDeleted can close this
        // same dialog.
        owner.listener.fragment.progressDialog = new ProgressDialog(owner.listener.fragment.getActivity());
        owner.listener.fragment.progressDialog.setIndeterminate(true);
        owner.listener.fragment.progressDialog.setCancelable(false);
        owner.listener.fragment.progressDialog
                .setMessage("Resetting PIN...");
        owner.listener.fragment.progressDialog.show();

        AppHelper
                .deleteAllAccounts(owner.listener.fragment.getActivity(), null,
                        owner.listener.fragment.resetCallback);
    }
}
