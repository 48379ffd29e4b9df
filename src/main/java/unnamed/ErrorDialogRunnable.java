/*
 * Shows a modal error alert built from string resources, with a single OK button whose only action
 * is dismissing it; as a Runnable it can be posted to a main-thread Handler so the dialog is
 * created on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import au.gov.welsarix.application.AppHelper;

public final class ErrorDialogRunnable implements Runnable {

    private Context context;

    public ErrorDialogRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {

        AppHelper.showAlertDialog(context, R.string.errorTitle, R.string.cameraFailed, true, context.getString(R.string.okButton),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();

    }
}
