/*
 * Posted by KeypadListener when the reset key is pressed; asks for confirmation in a dialog with
 * yes and no choices.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;

final class ResetPinRunnable implements Runnable {
    
    /**
     * Package-visible so ResetPinConfirmListener can reach the fragment through listener.fragment.
     */
    final KeypadListener listener;
    
    ResetPinRunnable(KeypadListener listener) {
        this.listener = listener;
    }

    /**
     * Yes starts the reset through ResetPinConfirmListener; no only dismisses, through
     * CancelListener.
     */
    public final void run() {
        AppHelper
                .createConfirmDialog(listener.fragment.getActivity(),
                        listener.fragment.getResources().getString(R.string.reset_pin),
                        listener.fragment.getString(R.string.reset_pin_message),
                        listener.fragment.getString(R.string.reset_pin_yes),
                        new ResetPinConfirmListener(this),
                        listener.fragment.getString(R.string.reset_pin_no),
                        new CancelListener()).show();
    }
}
