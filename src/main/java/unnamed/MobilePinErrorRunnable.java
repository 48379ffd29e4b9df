/*
 * Posted to the main looper by PinFragment.handleAuthenticateResult for every mobile sign-in
 * result other than CORRECT; shows that result's message in an alert on the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.AuthenticateUserUsingMobilePINResultEnum;

final class MobilePinErrorRunnable implements Runnable {

    private final PinFragment fragment;
    private AuthenticateUserUsingMobilePINResultEnum result;
    
    MobilePinErrorRunnable(PinFragment fragment, AuthenticateUserUsingMobilePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public void run() {
        // Alias through which the anonymous listener reaches fragment.
        final MobilePinErrorRunnable self = this;

        AppHelper
                .createAlertDialog(fragment.getActivity(),
                R.string.error_dialog_title,
                result.getMessageR(),
                        false, fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // The button keeps the user on the PIN screen: it closes the dialog
                            // and clears all four digits for another attempt.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                
                                self.fragment.clearPin();
                            }
                        }).show();
    }

}
