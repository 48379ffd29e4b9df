/*
 * Closes the partner prompt and selects position 1, labelled "Partner", in the fragment's who
 * selector, so a later save records "Partner".
 */
package unnamed;

import android.content.DialogInterface;

final class ChoosePartnerListener implements DialogInterface.OnClickListener {

    private PartnerPromptRunnable outer;

    ChoosePartnerListener (PartnerPromptRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface in, int id) {
        in.dismiss();
        outer.fragment.whoSpinner.setSelection(1);
    }

}
