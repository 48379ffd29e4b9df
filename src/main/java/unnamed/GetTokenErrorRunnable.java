/*
 * Runs on the main looper to show an alert for a failed security-token result, using that result's
 * own message resource; its OK button goes back through GetTokenErrorListener.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.GetSecurityTokenResultEnum;

final class GetTokenErrorRunnable implements Runnable {

    /**
     * Package-visible so GetTokenErrorListener can reach the activity.
     */
    final PinFragment fragment;
    private GetSecurityTokenResultEnum result;
    
    GetTokenErrorRunnable(PinFragment fragment, GetSecurityTokenResultEnum result) {
        this.fragment = fragment;
        this.result = result;
    }

    public final void run() {
        AppHelper.createAlertDialog(fragment.getActivity(), R.string.connection_error_alert_title, result.getMessageR(), false, fragment.getString(R.string.ok),
                new GetTokenErrorListener(this)).show();
    }

}
