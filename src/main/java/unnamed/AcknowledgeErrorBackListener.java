/*
 * Dialog button handler that closes its dialog and then triggers the host activity's back
 * navigation through the given PinFragment.
 */
package unnamed;

import android.content.DialogInterface;

final class AcknowledgeErrorBackListener implements DialogInterface.OnClickListener {

    private PinFragment fragment;
    
    AcknowledgeErrorBackListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        fragment.getActivity().onBackPressed();
    }

}
