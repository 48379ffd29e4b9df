/*
 * Handles the button of the PIN-mismatch dialog shown by PinFragment.checkPinMatches: it dismisses
 * the dialog, wipes the entered PIN and its four dot images, then navigates back.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearAndExitListener implements DialogInterface.OnClickListener {
    
    private PinFragment fragment;
    
    ClearAndExitListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();

        // Same reset as PinFragment.clearPin, done field by field before leaving the screen.
        fragment.pinEntered = "";
        fragment.pinDigit1.setImageResource(0);
        fragment.pinDigit2.setImageResource(0);
        fragment.pinDigit3.setImageResource(0);
        fragment.pinDigit4.setImageResource(0);
        
        fragment.getActivity().onBackPressed();
    }
}
