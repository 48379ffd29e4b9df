/*
 * Handles the capture-more button of the post-crop dialog by dismissing it and popping the back
 * stack down to the camera fragment, while fileNames keeps the earlier images.
 */
package au.gov.welsarix.application.vault;

import android.content.DialogInterface;

import unnamed.CameraFragment;

/**
 * Returns to the camera fragment to capture another image.
 */
final class CaptureMoreListener implements DialogInterface.OnClickListener {

    private CaptureCompletedRunnable outer;

    CaptureMoreListener(CaptureCompletedRunnable o) {
        outer = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final CameraActivity activity = outer.outer.activity;
        activity.clearBackStackTillTag(CameraFragment.TAG);
    }
}
