package au.gov.welsarix.application.vault;

import android.content.DialogInterface;

/**
 * Closes the error dialog and goes back when the pdf could not be created.
 */
final class PdfErrorListener implements DialogInterface.OnClickListener {

    private CameraActivity activity;

    PdfErrorListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // createPdf has already deleted the captured images, so this only goes back.
        activity.onBackPressed();
    }
}
