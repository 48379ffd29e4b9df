/*
 * Posted by PinFragment.handleTokenResult when the token response is null or holds a "Fault" key;
 * shows the SOAP_FAULT message of GetSecurityTokenResultEnum, and the button goes back.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.login.services.mygov.beans.GetSecurityTokenResultEnum;

final class GetTokenSoapFaultRunnable implements Runnable {

    /**
     * Read by GetTokenSoapFaultListener.
     */
    final PinFragment fragment;
    
    GetTokenSoapFaultRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        AppHelper.createAlertDialog(fragment.getActivity(), R.string.error_dialog_title, GetSecurityTokenResultEnum.SOAP_FAULT.getMessageR(), false, fragment.getString(R.string.ok),
                new GetTokenSoapFaultListener(this)).show();
    }

}
