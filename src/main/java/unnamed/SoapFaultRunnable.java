/*
 * Posted by PinFragment.handleAuthenticateResult when the sign-in response is null, has a "Fault"
 * key, or (for useMyGov) lacks "result". When run, it uses fragment.useMyGov to pick the
 * SOAP_FAULT message of the matching authenticate enum.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.AuthenticateUserUsingMobilePINResultEnum;
import au.gov.welsarix.login.services.mygov.beans.AuthenticateUsingMyGovDevicePINResultEnum;

final class SoapFaultRunnable implements Runnable {
    
    private final PinFragment fragment;
    
    SoapFaultRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        // Alias for the anonymous listener.
        final SoapFaultRunnable self = this;
        
        AppHelper
                .createAlertDialog(fragment.getActivity(),
                        R.string.error_dialog_title,
                        fragment.useMyGov ? AuthenticateUsingMyGovDevicePINResultEnum.SOAP_FAULT
                                .getMessageR() : AuthenticateUserUsingMobilePINResultEnum.SOAP_FAULT
                                .getMessageR(), false, fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Unlike the register fault dialog, this one keeps the user on the
                            // screen: it closes and clears the PIN for another attempt.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                
                                self.fragment.clearPin();
                            }
                        }).show();
    }
}
