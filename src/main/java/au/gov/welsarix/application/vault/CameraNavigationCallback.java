package au.gov.welsarix.application.vault;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

import unnamed.CameraFragment;
import unnamed.CropFragment;
import unnamed.NavigationCallback;

/**
 * Callback for Camera Fragment and Crop Fragment
 */
final class CameraNavigationCallback implements NavigationCallback {

    final CameraActivity activity;

    CameraNavigationCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUrl(String url) {
        // Nothing to do
    }

    @Override
    public final void navigate(final String fragmenr, final String... params) {

        if (CameraFragment.TAG.equals(fragmenr)) {
            // params[0] is the captured file path. The limit below is recomputed once, from the
            // first capture, and only when more than one picture is allowed.
            String inputFilePath = params[0];

            // Set the sample image size here - quick hack!
            if (activity.sampleImageSize == 0 && activity.maxPicsCount > 1) {
                // Calculate how many images fit into the allowed PDF size (2.8 MB).
                activity.sampleImageSize = new File(inputFilePath).length();
                // 2.8 × 1,048,576 = 2,936,012.8 bytes; a 1,000,000-byte first image gives 2.94,
                // truncated to 2 pictures, and a first image over that size still allows 1.
                double allowedPdfSize = 2.9360128E06;
                activity.maxPicsCount = Math.max(1, (int) (allowedPdfSize / activity.sampleImageSize));
                Log.i("CAMERA", "Max Pics count is reset to " + activity.maxPicsCount + ", Sample Image Size : " + activity.sampleImageSize);
            }

            CropFragment cropFragment =
                    CropFragment.newInstance(inputFilePath);
            CameraActivity.showFragment(activity, cropFragment, "CROP-IMAGE");

        } else if ("CROP-IMAGE".equals(fragmenr)) {

            // No parameters means the crop was abandoned, so return to the camera.
            if (params.length == 0) {

                activity.clearBackStackTillTag(CameraFragment.TAG);

            } else {
                String outputFilePath = params[0];

                // IMG format returns the single cropped image and never builds a pdf.
                if ("IMG".equals(activity.format)) {

                    // Simply return the file name
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("outputFilePath", outputFilePath));
                    activity.finish();

                } else {

                    activity.fileNames.add(outputFilePath);

                    // Posted so the dialog appears after this callback has returned.
                    new Handler(Looper.getMainLooper()).post(new CaptureCompletedRunnable(CameraNavigationCallback.this));

                }

            }
        }
    }
}
