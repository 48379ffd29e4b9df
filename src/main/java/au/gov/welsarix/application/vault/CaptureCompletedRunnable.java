/*
 * Runs on the main thread after a cropped image's path has been added to the activity's fileNames,
 * and uses maxPicsCount to choose the next step: build the pdf at once, tell the user the limit is
 * reached, or ask whether to capture more or finish.
 */
package au.gov.welsarix.application.vault;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.R;

/**
 * Decides what to do after an image has been cropped and added.
 */
final class CaptureCompletedRunnable implements Runnable {

    final CameraNavigationCallback outer;

    CaptureCompletedRunnable(CameraNavigationCallback o) {
        outer = o;
    }

    @Override
    public final void run() {
        // A limit of one skips both dialogs, so the single image becomes the pdf straight away.
        if (outer.activity.maxPicsCount == 1) {
            CameraActivity.createPdfAndFinish(outer.activity);

        } else {
            // This runs once for each added image. With maxPicsCount 3, the third image shows this
            // dialog, whose listener builds the pdf; below the limit the user chooses.
            if (outer.activity.fileNames.size() == outer.activity.maxPicsCount) {
                AppHelper.createSingleButtonDialog(outer.activity, "",
                        "You have reached the maximum number of captures for this document.",
                        false, outer.activity.getString(R.string.retry),
                        new MaxCapturesListener(CaptureCompletedRunnable.this)).show();
            } else {
                AppHelper.createTwoButtonDialog(outer.activity,
                        outer.activity.getString(R.string.camera_capture_exceeded_title),
                        outer.activity.getString(R.string.camera_capture_exceeded_message),
                        outer.activity.getString(R.string.camera_capture_ok),
                        new CaptureMoreListener(CaptureCompletedRunnable.this),
                        outer.activity.getString(R.string.done),
                        new DoneCapturingListener(CaptureCompletedRunnable.this)).show();
            }

        }
    }
}
