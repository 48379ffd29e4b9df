package unnamed;

import au.gov.welsarix.application.AppHelper;

/**
 * Asks the user to confirm a PIN reset. Confirming runs ResetPinConfirmListener, and cancelling
 * only closes the dialog.
 */
final class ResetPinRunnable implements Runnable {
    
    final KeypadListener listener;
    
    ResetPinRunnable(KeypadListener listener) {
        this.listener = listener;
    }

    public final void run() {
        AppHelper
                .createConfirmDialog(listener.fragment.getActivity(),
                        listener.fragment.getResources().getString(2131624304),
                        listener.fragment.getString(2131624090),
                        listener.fragment.getString(2131624395),
                        new ResetPinConfirmListener(this),
                        listener.fragment.getString(2131624225),
                        new CancelListener()).show();
    }
}
