/*
 * Button handler for the dialog from GetTokenSoapFaultRunnable: dismisses it and sends the host
 * activity back through the runnable's fragment.
 */
package unnamed;

import android.content.DialogInterface;

final class GetTokenSoapFaultListener implements DialogInterface.OnClickListener {

    private GetTokenSoapFaultRunnable owner;
    
    GetTokenSoapFaultListener(GetTokenSoapFaultRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        owner.fragment.getActivity().onBackPressed();
    }

}
