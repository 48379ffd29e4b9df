package unnamed;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.GetSecurityTokenResultEnum;

/**
 * Shown for any myGov token result other than SUCCESS. Its title resource is the one the PIN
 * mismatch dialog uses, not the one the other error dialogs use.
 */
final class GetTokenErrorRunnable implements Runnable {

    final PinFragment fragment;
    private GetSecurityTokenResultEnum result;
    
    GetTokenErrorRunnable(PinFragment fragment, GetSecurityTokenResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        AppHelper.createAlertDialog(fragment.getActivity(), 2131624103, result.getMessageR(), false, fragment.getString(2131624238),
                new GetTokenErrorListener(this)).show();
    }

}
