package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import au.gov.welsarix.application.AppHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Camera controller class - Utility methods to perform different tasks on the
 * camera.
 *
 */
public class CameraController {

    public static final String TAG = CameraController.class.getName();

    private boolean					hasCamera = false;

    public boolean					hasFlash = false;

    public boolean                  previewReady = false;

    private boolean					hasAutoFocus = false;

    private boolean					autoFocusInProgress = false;

    public boolean					takingPicture = false;

    private boolean					retryingFocus = false;

    private boolean					previewStarted = false;

    public boolean                  playShutterSound;

    public volatile Camera			camera;

    public Camera.Parameters		cameraParameters = null;

    public Camera.Size              pictureSize;

    private Context                 context;

    public SurfaceView              surfaceView;

    /**
     * Camera locking when working.
     */
    public Lock						cameraLock;

    /**
     * Sound played when auto-focus completes.
     */
    public MediaActionSound         shutterSound;

    /**
     * Preview sizes supported by this camera device.
     */
    public List<Camera.Size>        previewSizes;

    /**
     * Picture sizes supported by this camera device.
     */
    public List<Camera.Size>        supportedPictureSizes;

    /**
     * Default constructor.
     * @param context
     *          {@link android.content.Context Context} context reference.
     */
    public CameraController(Context context) {
        this.context = context;
        hasCamera = AppHelper.isCameraSupported(context);
        // Without a camera, flash and autofocus stay false, so getFocusMode returns fixed focus.
        if (hasCamera) {
            hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            hasAutoFocus = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        }
        this.cameraLock = new ReentrantLock();
    }

    /**
     * Check if preview is ready.
     * @return <b>true</b> if preview is ready.<br/><b>false</b> otherwise.
     */
    public final boolean isPreviewReady() {
        // Reading under the lock makes a value set by another thread visible.
        cameraLock.lock();
        try {
            return previewReady;
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Return a populated focus mode.
     * @param parameters {@link android.hardware.Camera.Parameters Parameters} camera params
     * @param autofocusWanted <b>true</b> if auto-focus needed.<br/><b>false</b> otherwise.
     * @return {@link java.lang.String String}
     */
    @SuppressLint("InlinedApi")
    public final String getFocusMode(Camera.Parameters parameters, boolean autofocusWanted) {
        String parameter = Camera.Parameters.FOCUS_MODE_AUTO;
        // parameters must be non-null even when camera is null, because the supported modes are
        // read before that check.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (camera == null || !hasAutoFocus) {
            parameter = Camera.Parameters.FOCUS_MODE_FIXED;
        } else {
            // Continuous-picture focus is chosen only when requested. Otherwise auto is used, then
            // fixed when auto is unsupported.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) && autofocusWanted) {
                parameter = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameter = Camera.Parameters.FOCUS_MODE_AUTO;
            } else {
                parameter = Camera.Parameters.FOCUS_MODE_FIXED;
            }
        }
        return parameter;
    }

    /**
     * Open camera.
     * @return {@link android.hardware.Camera Camera} if operations succeeds.<br/><b>null</b> otherwise.
     */
    public final Camera openCamera() {
        if (camera != null) {
            return (camera);
        } else {
            try {
               if (hasCamera) {
                    //opening the first back facing camera, else the last front facing camera if it exists.
                    int frontCameraId = -1;
                    int cameraId = 0;
                    int numberOfCameras = Camera.getNumberOfCameras();
                    // The first back-facing camera is opened at once. A front camera is used only
                    // when no back camera exists, and the last one found wins.
                    for (int count = 0; count < numberOfCameras; count++) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(count, info);
                        switch(info.facing) {
                            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                                frontCameraId = count;
                                break;
                            case Camera.CameraInfo.CAMERA_FACING_BACK:
                                cameraId = count;
                                // The opened camera is only returned and the camera field is not
                                // set, so the caller assigns it.
                                return cameraId < 0 ? null : Camera.open(cameraId);
                        }
                    }
                    cameraId = frontCameraId;
                    return cameraId < 0 ? null : Camera.open(cameraId);
                }
            } catch(Exception e) {
                Log.w(TAG, "Failed to open the camera.", e);
            }
        }
        return (null);
    }

    /**
     * If the camera preview is not running, start the preview.
     */
    public final void startPreview(SurfaceHolder surfaceHolder) {
        cameraLock.lock();

        if (Logger.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        if (!previewStarted && camera != null) {
            previewStarted = true;
            try {
                boolean mightNeedToResetAF = false;
                if (cameraParameters == null) {
                    Log.w(TAG, "Went to check if we should reset autoFocus() or not, " +
                            "but the camerParameters field is null. This should never happen.");
                } else if (takingPicture) {
                    final String focusMode = cameraParameters.getFocusMode();
                    // In auto or macro mode, focus stays locked after takePicture. Cancelling it
                    // lets the restarted preview focus again.
                    if (Camera.Parameters.FOCUS_MODE_AUTO.equalsIgnoreCase(focusMode) || Camera.Parameters.FOCUS_MODE_MACRO.equalsIgnoreCase(focusMode)) {
                        mightNeedToResetAF = true;
                    }
                }
                if (mightNeedToResetAF) {
                    camera.cancelAutoFocus();
                }

                // bind our surface view and start your camera.
                camera.setPreviewDisplay(surfaceHolder);

                //starting the preview on the main thread.
                final CameraController controller = this;
                // The preview starts 100 ms later on the main thread, after the lock is released.
                // camera is checked again because release() may have cleared it in the meantime.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (controller.camera == null) {
                            Toast.makeText(context, "Failed to start camera.", Toast.LENGTH_SHORT).show();
                            controller.release();
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }else{
                            controller.camera.startPreview();
                        }

                    }
                }, 100);
            } catch (Exception e) {
                Log.e(TAG, "Cannot start preview", e);
                previewStarted = false;
                return;
            } finally {
                cameraLock.unlock();
            }

        } else {
            cameraLock.unlock();
        }
    }

    /**
     * If the camera preview is running, stop it.
     */
    public final void stopPreview() {
        // No lock is taken here. release() calls this while holding the reentrant lock.
        if (previewStarted && camera != null) {
            previewStarted = false;
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Log.w(TAG, "Encountered an error while trying to stop preview", e);
            }
        }
    }

    /**
     * Callback to use when focus is achieved; retries focusing on failure.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            cameraLock.lock();
            try {
                if (success) {
                    // MediaActionSound exists from API 16. shutterSound must be set whenever
                    // playShutterSound is true.
                    if (playShutterSound && Build.VERSION.SDK_INT >= 16) {
                        shutterSound.play(MediaActionSound.FOCUS_COMPLETE);
                    }
                    autoFocusInProgress = false;
                } else {
                    // Only the focus mode string is computed here and cameraParameters is
                    // unchanged. The same parameters are applied again before retrying.
                    getFocusMode(cameraParameters, false);
                    CameraController.this.camera.setParameters(cameraParameters);
                    // Retries with no limit. autoFocusInProgress stays true until a focus
                    // succeeds, so autoFocus2 does nothing until then.
                    CameraController.this.camera.autoFocus(autoFocusCallback);
                    // retry...
                }
            } finally {
                cameraLock.unlock();
            }
        }
    };

    /**
     * Focuses, retrying once on failure, then takes the picture.
     */
    private final Camera.AutoFocusCallback pictureFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            cameraLock.lock();
            try {
                // The second attempt takes the picture whether or not focus succeeded, so a
                // picture is taken after at most one retry.
                if (success || retryingFocus) {
                    CameraController.this.camera.takePicture(null, null, null);
                    // Marks that a picture was taken, so the next startPreview cancels the locked
                    // focus.
                    takingPicture = true;
                    retryingFocus = false;
                } else {
                    retryingFocus = true;
                    getFocusMode(cameraParameters, false);
                    CameraController.this.camera.setParameters(cameraParameters);
                    CameraController.this.camera.autoFocus(pictureFocusCallback);
                }
                // Cleared even when a retry is queued, so autoFocus2 may start another focus
                // during the retry.
                autoFocusInProgress = false;
            } finally {
                cameraLock.unlock();
            }
        }
    };

    /**
     * Focus the camera and report the status via callback.
     */
    public final void autoFocus2() {
        cameraLock.lock();

        try {
            // Prevents a second autoFocus request while one is pending.
            if (autoFocusInProgress) {
                return;
            }

            boolean mightNeedToCallAutoFocus = false;

            if (cameraParameters == null) {
                Log.w(TAG, "Went to check if we should call autoFocus() or not, " +
                        "but the camerParameters field is null. This should never happen.");
                // Without parameters the mode is unknown, so focusing is attempted anyway.
                mightNeedToCallAutoFocus = true;
            } else {
                final String focusMode = cameraParameters.getFocusMode();

                // autoFocus() is only called when the focus mode is FOCUS_MODE_AUTO or FOCUS_MODE_MACRO.
                if (Camera.Parameters.FOCUS_MODE_AUTO.equalsIgnoreCase(focusMode) ||
                        Camera.Parameters.FOCUS_MODE_MACRO.equalsIgnoreCase(focusMode)) {
                    mightNeedToCallAutoFocus = true;
                }
            }

            // Continuous and fixed modes never call autoFocus here.
            if (mightNeedToCallAutoFocus) {
                autoFocusInProgress = true;
                camera.autoFocus(autoFocusCallback);
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Release the resources used by this camera controller.
     * This stops the preview, releases the camera and sets the camera instance
     * to null, then releases the shutter sound.
     */
    public final void release() {
        cameraLock.lock();
        try {
            // Order: stop the preview, detach the callback and display, release, then clear the
            // field so later calls skip the camera. The lock keeps focus callbacks from using the
            // camera during this.
            if (camera != null) {
                stopPreview();
                camera.setPreviewCallback(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to set the preview display to null", e);
                }
                camera.release();
                camera = null;
            }
            // MediaActionSound is only created and used from API 16.
            if(shutterSound != null && Build.VERSION.SDK_INT >= 16) {
                shutterSound.release();
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * iterate over supported camera sizes to see which one best fits.
     * @param w {@link java.lang.Integer Integer} width
     * @param h {@link java.lang.Integer Integer} height
     * @return {@link android.hardware.Camera.Size Size} with a similar aspect ratio and the nearest width, or null
     */
    public final Camera.Size getOptimalPreviewSize2(int w, int h) {
        final double ND = 0.1;
        Camera.Size optimalSize = null;
        new StringBuilder("Entry Preview Size resolution: ").append(w).append(" x ").append(h);
        if (previewSizes != null && !previewSizes.isEmpty()) {
            double minDiff = Double.MAX_VALUE;
            // With h of 0 and w above 0 the target is Infinity, no size passes the tolerance, and
            // null is returned.
            double targetRatio = (double) w / h;
            for (Camera.Size cursor : previewSizes) {
                new StringBuilder("Preview Size - ").append(cursor.width).append(" x ").append(cursor.height);
                // The ratio is always taken as long side over short side, so 1280x720 and 720x1280
                // both give 1.778. targetRatio is w/h unchanged, so callers pass w >= h for any
                // size to match.
                double ratio = cursor.width > cursor.height ? (double)cursor.width / cursor.height : (double)cursor.height / cursor.width;
                // A tolerance of 0.1 accepts 1.7 against a 16:9 target (1.778) but rejects 5:3
                // (1.667, a difference of 0.111).
                if (Math.abs(ratio - targetRatio) > ND) {
                    continue;
                }
                // The strict comparison keeps the first of several sizes equally near in width.
                if (Math.abs(cursor.width - w) < minDiff) {
                    optimalSize =  cursor;
                    minDiff = Math.abs(cursor.width - w);
                }
            }
            if (optimalSize != null){
                Log.i(TAG, String.format("getOptimalPreviewSize(%d, %d) : %.3f -> (%d, %d) : %.3f", w, h, targetRatio, optimalSize.width, optimalSize.height, (double)optimalSize.width / optimalSize.height));
            }
        }
        return (optimalSize);
    }

    /**
     * Check if device is in landscape mode or not.
     * @return <b>true</b> if device is in landscape mode.<br/><b>false</b> otherwise.
     */
    public final boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Find a size close to the desired one.
     * @param w width {@link java.lang.Integer Integer}
     * @param h height {@link java.lang.Integer Integer}
     * @return size {@link android.hardware.Camera.Size Size}
     */
    public final Camera.Size getPreviewSizeCloseToWidth2(int w, int h) {
        Camera.Size optimalSize = null;
        double targetRatio = (double) w / h;
        Log.i(TAG, "Failed to find an optimal preview size with a similar aspect ratio. Resorting to preview size with nearest width.");
        for (Camera.Size size : previewSizes) {
            // Picks the first size in list order whose width does not exceed w, which need not be
            // the nearest. previewSizes must be non-null here, and targetRatio is used only for
            // logging.
            if (size.width - w <= 0) {
                optimalSize = size; // Keep the first
                break;
            }
        }
        if (optimalSize != null) {
            Log.i(TAG, String.format("getPreviewSizeCloseToWidth(%d, %d) : %.3f -> (%d, %d) : %.3f", w, h, targetRatio, optimalSize.width, optimalSize.height, (double) optimalSize.width / optimalSize.height));
        }
        return (optimalSize);
    }
}
