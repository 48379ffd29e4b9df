/*
 * Posted to the main looper by PinFragment.handleRegisterResult when the mobile registration
 * returns INVALID_NEW_CREDENTIAL; shows an alert with that result's message whose OK button closes
 * it and sends the activity back, leaving the PIN screen.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.RegisterMobilePINResultEnum;

final class MobileInvalidCredentialRunnable implements Runnable {

    private final PinFragment fragment;
    private RegisterMobilePINResultEnum result;
    
    MobileInvalidCredentialRunnable(PinFragment fragment, RegisterMobilePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        // Alias the anonymous listener uses to reach fragment after run returns.
        final MobileInvalidCredentialRunnable self = this;

        AppHelper
                .createAlertDialog(fragment.getActivity(),
                R.string.error_dialog_title,
                result.getMessageR(),
                        false, fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Goes back rather than clearing the PIN, unlike the sign-in error
                            // dialogs.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                self.fragment.getActivity().onBackPressed();
                            }
                        }).show();
    }

}
