/*
 * Shows and saves a successful transaction's receipt. run opens an OK dialog titled with the title
 * plus " Successful" and passes the HTML body, split at each <br>, to AppHelper.showItems. It then
 * inserts a ReceiptBean into a ReceiptStore opened for the interface's userId.
 */
package au.gov.welsarix.application.portal.centrelink.web.utils;

import au.gov.welsarix.R;
import android.app.Activity;
import android.text.Html;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.history.beans.ReceiptBean;

import unnamed.ReceiptStore;

final class ReceiptDialogRunnable implements Runnable {
    private Activity activity;

    /**
     * title and body stay package-visible and without the suffix, because ReceiptOkListener reads
     * them after OK is pressed.
     */
    final String title;

    final String body;

    final JavaScriptInterface jsInterface;

    private String receiptId;

    private String date;

    ReceiptDialogRunnable(JavaScriptInterface jsInterface, Activity activity, String title, String body,
                    String receiptId, String date) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.title = title;
        this.body = body;
        this.receiptId = receiptId;
        this.date = date;
    }

    @Override
    public final void run() {

        AppHelper.createDialog(activity, title + " Successful", Html.fromHtml(body), false,
                        activity.getString(R.string.ok), new ReceiptOkListener(this)).show();

        AppHelper.showItems(activity, title + " Successful", body.split("<br>"));

        // Store the receipt for reports
        ReceiptBean receiptBean = new ReceiptBean(receiptId, title + " Successful", body, date);

        // The receipt is saved as soon as run executes, whether or not OK is ever pressed.
        new ReceiptStore(activity, jsInterface.userId).insert(receiptBean);

    }
};
