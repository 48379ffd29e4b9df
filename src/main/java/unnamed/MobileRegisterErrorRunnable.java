/*
 * Posted by PinFragment.handleRegisterResult for mobile registration results other than REGISTERED
 * and INVALID_NEW_CREDENTIAL; shows the result's message in an alert on the main thread.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.RegisterMobilePINResultEnum;

final class MobileRegisterErrorRunnable implements Runnable {

    private final PinFragment fragment;
    private RegisterMobilePINResultEnum result;
    
    MobileRegisterErrorRunnable(PinFragment fragment, RegisterMobilePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public void run() {
        // Alias the anonymous listener uses to reach fragment.
        final MobileRegisterErrorRunnable self = this;

        AppHelper
                .createAlertDialog(fragment.getActivity(),
                R.string.error_dialog_title,
                        result.getMessageR(),
                        false,
                        fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Closing the dialog also leaves the register screen through the
                            // activity's back handling, so the PIN is not cleared for a retry
                            // here.
                            public void onClick(
                                    DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                self.fragment.getActivity().onBackPressed();
                            }
                        }).show();
    }

}
