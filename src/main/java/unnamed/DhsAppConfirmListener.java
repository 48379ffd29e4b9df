/*
 * Button listener that dismisses its dialog and then asks the fragment to run dhsapp_response on
 * the page with an object holding only the bean's id and no value field. WebPageFragment.loadUrl
 * posts the script to the main thread and drops it if the web view does not exist yet.
 */
package unnamed;

import android.content.DialogInterface;

import au.gov.welsarix.application.portal.beans.PortalDHSAppBean;

import com.google.gson.Gson;

public final class DhsAppConfirmListener implements DialogInterface.OnClickListener {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region GLOBAL VARIABLES
    // ------------------------------------------------------------------------

    private WebPageFragment fragment;
    private PortalDHSAppBean dhsAppBean;

    // endregion

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region EVENTS
    // ------------------------------------------------------------------------

    public DhsAppConfirmListener(WebPageFragment fragment, PortalDHSAppBean dhsAppBean) {
        this.fragment = fragment;
        this.dhsAppBean = dhsAppBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadUrl("javascript:dhsapp_response({" + "id:" + toJsString(dhsAppBean.getId()) + "})");
    }

    private static String toJsString(Object value) {
        return new Gson().toJson(String.valueOf(value)).replace("%", "\\u0025");
    }

    // endregion
}
