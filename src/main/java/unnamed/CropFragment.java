/*
 * Shows a picture with one crop rectangle over it, lets the user rotate it by quarter turns and
 * change its brightness, and saves the cropped, brightened result as a JPEG. The brightness bar
 * drives brightnessFilter, which is applied live to the view and again when saving. showBitmap
 * resets the view and its highlight each time the bitmap changes, so rotating also resets the
 * crop. The host is told through the callback under TAG in every case, with a path only after a
 * successful save.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.CustomFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import au.gov.welsarix.application.custom.components.crop.views.CropImageView;
import au.gov.welsarix.application.custom.components.crop.views.HighlightView;
import au.gov.welsarix.utils.FoldersEnum;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops, rotates and brightens a captured picture. Save writes temp/CROP_<ms>.jpg and hands its
 * path to the host as ("CROP-IMAGE", path); discard hands back ("CROP-IMAGE") alone. The captured
 * picture is deleted either way.
 */
public class CropFragment extends CustomFragment {

    public static final String TAG = "CROP-IMAGE";

    /**
     * Read in onCreateView, so it is set before any button can use it.
     */
    private String inputPath;
    CropImageView cropImageView;
    SeekBar brightnessBar;

    public static CropFragment newInstance(String path) {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inputPath = getArguments().getString("path");
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);
        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        brightnessBar = (SeekBar) view.findViewById(R.id.brightnessBar);
        // The range is 0–200 with 100 in the middle, the neutral point that brightnessFilter
        // measures from.
        brightnessBar.setMax(200);
        brightnessBar.setProgress(100);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cropImageView.setColorFilter(brightnessFilter());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.rotateLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(-90);
            }
        });
        view.findViewById(R.id.rotateRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(90);
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        view.findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                au.gov.welsarix.application.AppHelper.deleteFile(inputPath);
                getCallback().navigate(TAG);
            }
        });
        // If the file cannot be decoded, no bitmap is shown and no crop rectangle is added.
        Bitmap bitmap = BitmapFactory.decodeFile(inputPath);
        if (bitmap != null) {
            showBitmap(bitmap);
        }
        return view;
    }

    private void showBitmap(Bitmap bitmap) {
        // Order matters here: the highlight copies the image matrix right after the new bitmap is
        // set on the view.
        cropImageView.setImageBitmapResetBase(bitmap);
        HighlightView highlight = new HighlightView(cropImageView);
        highlight.imageMatrix = cropImageView.getImageMatrix();
        highlight.imageBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        highlight.cropRect = new RectF(highlight.imageBounds);
        // The starting crop is inset by a tenth on each side. Example: a 1000×800 bitmap gives the
        // rectangle (100, 80, 900, 720).
        highlight.cropRect.inset(bitmap.getWidth() / 10f, bitmap.getHeight() / 10f);
        highlight.updateDisplayRect();
        highlight.focusPaint.setARGB(0x30, 0, 0, 0);
        highlight.unfocusPaint.setARGB(0x30, 0, 0, 0);
        highlight.outlinePaint.setStrokeWidth(3f);
        highlight.outlinePaint.setStyle(Paint.Style.STROKE);
        highlight.outlinePaint.setAntiAlias(true);
        highlight.sideHandle = getResources().getDrawable(R.drawable.icon_camera_crop_width);
        highlight.edgeHandle = getResources().getDrawable(R.drawable.icon_camera_crop_height);
        highlight.active = true;
        // Only one highlight is kept, and save reads it at index 0.
        cropImageView.highlightViews.clear();
        cropImageView.highlightViews.add(highlight);
        cropImageView.invalidate();
    }

    private void rotate(float degrees) {
        Bitmap bitmap = cropImageView.bitmapHolder.bitmap;
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotation makes a new bitmap, with width and height swapped for ±90°, from the bitmap
        // currently shown, so turns add up. Showing it again also resets the crop rectangle.
        showBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Brightness from the bar: 100 leaves the picture as it is, 0 and 200 darken and lighten fully. */
    ColorMatrixColorFilter brightnessFilter() {
        // Turns the bar position into an offset added to each RGB channel on a 0–255 scale; alpha
        // is left unchanged. Example: progress 150 gives (150−100)×2.55 = 127.5, progress 0 gives
        // −255 and progress 200 gives +255.
        float offset = (brightnessBar.getProgress() - 100) * 2.55f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    void save() {
        Bitmap bitmap = cropImageView.bitmapHolder.bitmap;
        // When there is nothing to crop, the host gets TAG alone and the input file is kept.
        if (bitmap == null || cropImageView.highlightViews.isEmpty()) {
            getCallback().navigate(TAG);
            return;
        }
        RectF crop = cropImageView.highlightViews.get(0).cropRect;
        // The crop rectangle is treated as bitmap pixels and rounded to whole pixels; the output
        // bitmap is exactly that size.
        Rect source = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
        Bitmap out = Bitmap.createBitmap(source.width(), source.height(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The same brightness filter used for the preview is applied to the saved pixels.
        paint.setColorFilter(brightnessFilter());
        new Canvas(out).drawBitmap(bitmap, source, new Rect(0, 0, source.width(), source.height()), paint);

        File folder = new File(getActivity().getFilesDir(), FoldersEnum.TEMP.getFolderName());
        folder.mkdirs();
        File file = new File(folder, "CROP_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            // On a write failure, the input picture is kept and the host gets TAG without a path.
            Log.e(TAG, "Failed to save the cropped picture", e);
            getCallback().navigate(TAG);
            return;
        }
        // The input is deleted only after the new file has been written.
        au.gov.welsarix.application.AppHelper.deleteFile(inputPath);
        getCallback().navigate(TAG, file.getAbsolutePath());
    }
}
