/*
 * Posted by PinFragment.handleRegisterResult when the registration response is null or contains
 * "Fault". When run, it reads fragment.useMyGov to choose which result enum's SOAP_FAULT message
 * to show; its OK button closes the alert and sends the activity back.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.centrelink.beans.RegisterMobilePINResultEnum;
import au.gov.welsarix.login.services.mygov.beans.RegisterMyGovDevicePINResultEnum;

final class RegisterSoapFaultRunnable implements Runnable {
    
    private final PinFragment fragment;
    
    RegisterSoapFaultRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        // Alias for the anonymous listener.
        final RegisterSoapFaultRunnable self = this;

        // The back end is chosen when the dialog is shown, from the fragment field, rather than
        // stored in this runnable.
        AppHelper
                .createAlertDialog(fragment.getActivity(),
                        R.string.error_dialog_title,
                        fragment.useMyGov ? RegisterMyGovDevicePINResultEnum.SOAP_FAULT
                                .getMessageR() : RegisterMobilePINResultEnum.SOAP_FAULT
                                .getMessageR(), false, fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                
                                self.fragment.getActivity().onBackPressed();
                            }
                        }).show();
    }
}
