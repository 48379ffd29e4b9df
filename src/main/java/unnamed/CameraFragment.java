/*
 * Shows a live camera preview on a SurfaceView and takes a still when the capture button is
 * pressed. onResume opens the camera through a new CameraController and sets the focus mode,
 * portrait rotation and flash-button visibility. It starts the preview if the surface already
 * exists; otherwise surfaceCreated starts it later, and onPause releases the controller. A taken
 * picture goes through pictureCallback to savePicture, which decodes the JPEG, can turn it grey,
 * writes it to the temp folder and passes its path to the host callback under TAG.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera preview with a capture button: the picture is written as a JPEG under the temp folder
 * (greyscale unless colour was asked for) and its path handed to the host callback.
 */
public class CameraFragment extends CustomFragment implements SurfaceHolder.Callback {

    public static final String TAG = CameraFragment.class.getName();

    /**
     * Replaced with a new instance on each onResume and released in onPause; it is null until the
     * first onResume, which the callbacks below check for.
     */
    CameraController controller;
    private SurfaceHolder surfaceHolder;
    /**
     * Read from the arguments in onCreate; it is false when no arguments were set, so the saved
     * picture is greyscale by default.
     */
    private boolean isColor;
    private boolean flashOn;

    /**
     * The options go in the arguments bundle so they survive recreation; onCreate reads isColor
     * back from it.
     */
    public static Fragment newInstance(boolean isColor, String format) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putBoolean("isColor", isColor);
        args.putString("format", format);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isColor = getArguments() != null && getArguments().getBoolean("isColor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_capture, container, false);
        surfaceHolder = ((SurfaceView) view.findViewById(R.id.cameraSurface)).getHolder();
        surfaceHolder.addCallback(this);
        view.findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        view.findViewById(R.id.flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller = new CameraController(getActivity());
        // A null camera means it could not be opened; the capture and flash buttons then return
        // without doing anything.
        controller.camera = controller.openCamera();
        if (controller.camera == null) {
            Toast.makeText(getActivity(), "The camera is not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        Camera.Parameters parameters = controller.camera.getParameters();
        // Kept on the controller so toggleFlash can change the flash mode on this same parameters
        // object and apply it again.
        controller.cameraParameters = parameters;
        parameters.setFocusMode(controller.getFocusMode(parameters, true));
        // In portrait, the preview is turned 90° for the screen and the saved JPEG is marked with
        // a 90° rotation, so both match what the user sees.
        if (!controller.isLandscape()) {
            controller.camera.setDisplayOrientation(90);
            parameters.setRotation(90);
        }
        controller.camera.setParameters(parameters);
        getView().findViewById(R.id.flash).setVisibility(controller.hasFlash ? View.VISIBLE : View.GONE);
        // The surface may already exist when resuming; if it does not, surfaceCreated starts the
        // preview once it is ready.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            controller.startPreview(surfaceHolder);
        }
    }

    @Override
    public void onPause() {
        if (controller != null) {
            controller.release();
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (controller != null) {
            controller.startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (controller != null) {
            controller.stopPreview();
        }
    }

    void takePicture() {
        // Stops double taps: takingPicture stays true until onPictureTaken clears it, so a second
        // capture cannot start while one is still in progress.
        if (controller == null || controller.camera == null || controller.takingPicture) {
            return;
        }
        controller.takingPicture = true;
        controller.camera.takePicture(null, null, pictureCallback);
    }

    private void toggleFlash() {
        if (controller == null || controller.camera == null) {
            return;
        }
        flashOn = !flashOn;
        // Example: the first tap sets FLASH_MODE_ON and the second sets FLASH_MODE_OFF; the whole
        // parameter set is written back each time.
        controller.cameraParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
        controller.camera.setParameters(controller.cameraParameters);
    }

    /** Receives the JPEG the camera took. */
    final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Cleared first so the user can try again even when saving fails below.
            controller.takingPicture = false;
            String path = savePicture(getActivity(), data, isColor);
            if (path == null) {
                Toast.makeText(getActivity(), "The picture could not be saved.", Toast.LENGTH_SHORT).show();
                return;
            }
            getCallback().navigate(TAG, path);
        }
    };

    /** Writes the picture to temp/IMG_<ms>.jpg; its path, or null when there is no usable picture. */
    static String savePicture(Context context, byte[] data, boolean isColor) {
        // Null data and data that does not decode both give null, which the caller reports in a
        // toast.
        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        if (!isColor) {
            // The grey copy is made by drawing the picture into a new ARGB_8888 bitmap of the same
            // size through a colour matrix with saturation 0.
            Bitmap grey = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(grey).drawBitmap(picture, 0, 0, paint);
            picture = grey;
        }
        // Saved under the app's private files directory; mkdirs does nothing if the folder already
        // exists, and the millisecond timestamp gives each capture its own name.
        File folder = new File(context.getFilesDir(), FoldersEnum.TEMP.getFolderName());
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        // JPEG at quality 90; any write error is logged and returned as null instead of thrown.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e(TAG, "Failed to save the picture", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
