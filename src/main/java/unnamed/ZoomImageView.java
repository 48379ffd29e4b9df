package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fits its bitmap into the view (base matrix) and zooms and pans on top of
 * that (supplementary matrix); getImageMatrix is their product. Subclasses hear of each change
 * through onZoom and onScroll.
 */
public class ZoomImageView extends ImageView {

    /** The bitmap currently shown. */
    public static final class BitmapHolder {
        public Bitmap bitmap;
    }

    public final BitmapHolder bitmapHolder = new BitmapHolder();

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final float[] values = new float[9];
    private static final float MAX_ZOOM = 4f;

    /** The view's bounds in its own coordinates. */
    protected int viewLeft;
    protected int viewTop;
    protected int viewRight;
    protected int viewBottom;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewLeft = 0;
        viewTop = 0;
        viewRight = right - left;
        viewBottom = bottom - top;
        if (changed && bitmapHolder.bitmap != null) {
            setBaseMatrix(bitmapHolder.bitmap);
            setImageMatrix(getImageMatrix());
        }
    }

    /** Shows the bitmap fitted into the view, dropping any zoom and pan. */
    public void setImageBitmapResetBase(Bitmap bitmap) {
        bitmapHolder.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        suppMatrix.reset();
        setBaseMatrix(bitmap);
        setImageMatrix(getImageMatrix());
    }

    private void setBaseMatrix(Bitmap bitmap) {
        baseMatrix.reset();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2f,
                (viewHeight - bitmap.getHeight() * scale) / 2f);
    }

    /** The matrix from bitmap to view coordinates: the fit, then zoom and pan. */
    @Override
    public Matrix getImageMatrix() {
        Matrix display = new Matrix(baseMatrix);
        display.postConcat(suppMatrix);
        return display;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, MAX_ZOOM);
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageMatrix());
        onZoom(getScale(), centerX, centerY);
        center(true, true);
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageMatrix());
        onScroll(dx, dy);
    }

    /** Centres the image on the asked axes where it is smaller than the view, else closes gaps at the edges. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapHolder.bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapHolder.bitmap.getWidth(), bitmapHolder.bitmap.getHeight());
        getImageMatrix().mapRect(rect);
        float deltaX = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0;
        float deltaY = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0;
        if (deltaX != 0 || deltaY != 0) {
            panBy(deltaX, deltaY);
        }
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    protected void onZoom(float scale, float centerX, float centerY) {
    }

    protected void onScroll(float distanceX, float distanceY) {
    }
}
