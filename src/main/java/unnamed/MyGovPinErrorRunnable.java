/*
 * Posted by PinFragment.handleAuthenticateResult for every useMyGov sign-in result other than
 * SUCCESS. Unlike the other error runnables it uses AppHelper.createMessageDialog and treats the
 * result's message as a format string.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.AuthenticateUsingMyGovDevicePINResultEnum;

final class MyGovPinErrorRunnable implements Runnable {
    
    private final PinFragment fragment;
    private AuthenticateUsingMyGovDevicePINResultEnum result;
    
    MyGovPinErrorRunnable(PinFragment fragment, AuthenticateUsingMyGovDevicePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        final MyGovPinErrorRunnable self = this;

        // The format placeholder is filled with one of two program names chosen by
        // CalculatorRepository.isMedicareProgram; a message without a placeholder comes out
        // unchanged, since String.format ignores extra arguments.
        AppHelper
                .createMessageDialog(fragment.getActivity(),
                        R.string.error_dialog_title,
                        String.format(fragment.getString(result.getMessageR()),
                                CalculatorRepository.isMedicareProgram(fragment.getActivity()) ? "Medicare"
                                        : "Centrelink"), false, fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Closes the dialog and clears the PIN, keeping the user on the
                            // screen.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                
                                self.fragment.clearPin();
                            }
                        }).show();
    }
}
