// Stand-in for the android-wheel library's WheelView (no registry serves that library): a view
// that shows its adapter's current item. A drag upwards or a tap moves to the next item, a drag
// downwards to the previous one (wrapping round); each move tells the scrolling listeners that
// scrolling started and finished, as the library's fling does. Only what EnvironmentDialog uses.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelViewAdapter adapter;
    private int currentItem;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        setMinimumHeight((int) (paint.getTextSize() * 3));
        setBackgroundColor(Color.LTGRAY);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollBy(event.getY() > downY + paint.getTextSize() ? -1 : 1);
        }
        return true;
    }

    private void scrollBy(int items) {
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingStarted(this);
        }
        int count = adapter.getItemsCount();
        currentItem = ((currentItem + items) % count + count) % count;
        invalidate();
        for (OnWheelScrollListener l : scrollingListeners) {
            l.onScrollingFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null && adapter.getItemsCount() > 0) {
            paint.setAlpha(isEnabled() ? 255 : 96);
            canvas.drawText(adapter.getItemText(currentItem).toString(), getWidth() / 2f,
                    getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
