/*
 * Posted by PinFragment.handleRegisterResult when a useMyGov registration returns WEAK_CREDENTIAL;
 * shows that value's message in an alert on the main thread, and its OK button closes the dialog
 * and navigates back instead of clearing the PIN.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.RegisterMyGovDevicePINResultEnum;

final class MyGovWeakCredentialRunnable implements Runnable {
    
    private final PinFragment fragment;
    private RegisterMyGovDevicePINResultEnum result;

    MyGovWeakCredentialRunnable(PinFragment fragment, RegisterMyGovDevicePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }
    
    public final void run() {
        // Alias through which the anonymous listener reaches fragment.
        final MyGovWeakCredentialRunnable self = this;

        AppHelper
                .createAlertDialog(fragment.getActivity(),
                        R.string.error_dialog_title,
                        result.getMessageR(),
                        false,
                        fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // The button ends the register screen through onBackPressed.
                            public void onClick(DialogInterface arg0,
                                    int arg1) {
                                arg0.dismiss();
                                self.fragment.getActivity().onBackPressed();
                            }
                        }).show();
    }
}
