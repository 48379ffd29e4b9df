/*
 * Closes the partner prompt and selects position 0, labelled "Self", in the fragment's who
 * selector, so a later save records "Customer".
 */
package unnamed;

import android.content.DialogInterface;

final class ChooseCustomerListener implements DialogInterface.OnClickListener {

    private PartnerPromptRunnable outer;

    ChooseCustomerListener (PartnerPromptRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface in, int id) {
        in.dismiss();
        outer.fragment.whoSpinner.setSelection(0);
    }

}
