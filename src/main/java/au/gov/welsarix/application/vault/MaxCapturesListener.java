package au.gov.welsarix.application.vault;

import android.content.DialogInterface;

/**
 * Creates the pdf once the maximum number of captures has been reached.
 */
final class MaxCapturesListener implements DialogInterface.OnClickListener {

    private CaptureCompletedRunnable outer;

    MaxCapturesListener(CaptureCompletedRunnable o) {
        outer = o;
    }

    /**
     * Reached only when the captured count equals maxPicsCount; builds the pdf from all of them.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final CameraActivity activity = outer.outer.activity;
        CameraActivity.createPdfAndFinish(activity);
    }
}
