/*
 * Posted by PinFragment.handleRegisterResult for useMyGov registration results other than SUCCESS
 * and WEAK_CREDENTIAL; shows the result's message in an alert whose OK button closes it and goes
 * back.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.RegisterMyGovDevicePINResultEnum;

final class MyGovRegisterFailRunnable implements Runnable {

    private final PinFragment fragment;
    private RegisterMyGovDevicePINResultEnum result;

    MyGovRegisterFailRunnable(PinFragment fragment, RegisterMyGovDevicePINResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        // Alias the anonymous listener uses to reach fragment.
        final MyGovRegisterFailRunnable self = this;

        AppHelper
                .createAlertDialog(fragment.getActivity(),
                        R.string.error_dialog_title,
                        result.getMessageR(), false,
                        fragment.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Same back-out as MyGovWeakCredentialRunnable; the two differ only in
                            // which result values reach them.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                self.fragment.getActivity().onBackPressed();
                            }
                        }).show();
    }
}
