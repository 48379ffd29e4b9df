/*
 * Button handler for the dialog built by GetTokenErrorRunnable; it reaches the fragment through
 * that runnable, dismisses the dialog and navigates back.
 */
package unnamed;

import android.content.DialogInterface;

final class GetTokenErrorListener implements DialogInterface.OnClickListener {

    private GetTokenErrorRunnable owner;
    
    GetTokenErrorListener(GetTokenErrorRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        owner.fragment.getActivity().onBackPressed();
    }

}
