/*
 * Button handler for the acknowledge SOAP-fault alert built in PinFragment.handleRegisterResult:
 * dismisses it and triggers the activity's back navigation.
 */
package unnamed;

import android.content.DialogInterface;

final class SoapFaultBackListener implements DialogInterface.OnClickListener {
    
    private PinFragment fragment;
    
    SoapFaultBackListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        fragment.getActivity().onBackPressed();
    }

}
