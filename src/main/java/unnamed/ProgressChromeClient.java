/*
 * Shows page-load progress in a ProgressDialog, logs JavaScript console messages, and answers
 * JavaScript alert and confirm calls with native dialogs. Both fields are public and set by the
 * owner. onProgressChanged does nothing while progressDialog is null. The alert and confirm
 * handlers take their Context from progressDialog, so it must be set before a page raises either.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import au.gov.welsarix.application.AppHelper;

public class ProgressChromeClient extends WebChromeClient {

    public ProgressDialog progressDialog;
    public boolean showProgress = true;

    static {
        ProgressChromeClient.class.getName();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

        super.onProgressChanged(view, progress);

        if (progressDialog == null) return;

        // When showProgress is false the dialog is only dismissed, never shown.
        if (showProgress) {

            // At 100 loading is done, so the dialog closes instead of updating. At 40 it is shown
            // if hidden and its bar is set to 40.
            if (progress == 100) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                if (!progressDialog.isShowing()) {
                    // show() can throw, for example when the window behind the dialog is gone. The
                    // progress value is still set afterwards.
                    try {
                        progressDialog.show();
                    } catch (Exception e) {
                    }
                }

                progressDialog.setProgress(progress);
            }

        } else {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.e("ChromeClient", consoleMessage.message());
        // Returning true marks the console message as handled by this client.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

        AppHelper.createAlertDialog(progressDialog.getContext(), "", message, false, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the JsResult lets the waiting script go on. Returning true below
                // tells the WebView not to show its own alert.
                result.confirm();
            }
        }).show();

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {

        AppHelper.createConfirmDialog(progressDialog.getContext(), "", message, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }, "Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel makes the page's confirm() call return false, and the Ok button makes it
                // return true.
                result.cancel();
            }
        }).show();

        return true;
    }

}
