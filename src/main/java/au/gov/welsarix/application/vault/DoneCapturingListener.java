/*
 * Handles the done button of the post-crop dialog by dismissing it and building the pdf from the
 * paths gathered in fileNames, which either returns the pdf path or shows a retry dialog.
 */
package au.gov.welsarix.application.vault;

import android.content.DialogInterface;

/**
 * Creates the pdf from the images captured so far.
 */
final class DoneCapturingListener implements DialogInterface.OnClickListener {

    private CaptureCompletedRunnable outer;

    DoneCapturingListener(CaptureCompletedRunnable o) {
        outer = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final CameraActivity activity = outer.outer.activity;
        CameraActivity.createPdfAndFinish(activity);
    }
}
