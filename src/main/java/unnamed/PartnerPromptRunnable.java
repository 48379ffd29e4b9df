/*
 * Shows the prompt asking whether the new component is the customer's or the partner's; each
 * button's listener sets the fragment's who selector.
 */
package unnamed;

import au.gov.welsarix.application.AppHelper;

final class PartnerPromptRunnable implements Runnable {

    final ComponentEditFragment fragment;

    PartnerPromptRunnable(ComponentEditFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppHelper.showDialog(fragment.getActivity(), "", fragment.getString(R.string.prompt_partner),
                fragment.getString(R.string.customer), new ChooseCustomerListener(this), "Partner", new ChoosePartnerListener(this)).show();
    }

}
