/*
 * Draws one dot per page of a ViewPager and moves the filled dot as the pager scrolls.
 * setViewPager registers this view as the pager's page-change listener. Its callbacks update
 * currentPage and pageOffset and then invalidate, and onDraw lays out one outlined dot per adapter
 * page with the filled dot drawn on top. setCurrentItem moves the pager itself, so it works only
 * after setViewPager has been called.
 */
package au.gov.welsarix.application.custom.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import au.gov.welsarix.R;

/**
 * One circle per page of a ViewPager, the current page's filled. Colours, radius, stroke,
 * orientation, centring and snapping come from the default_circle_indicator_* resources.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final boolean vertical;
    private final boolean centered;
    private final boolean snap;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * The fraction of the way from currentPage to the next page, 0 when settled; it is added to
     * the filled dot's position unless snap is set.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(res.getColor(R.color.default_circle_indicator_stroke_color));
        strokePaint.setStrokeWidth(res.getDimension(R.dimen.default_circle_indicator_stroke_width));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
        radius = res.getDimension(R.dimen.default_circle_indicator_radius);
        // Only an orientation value of 1 means vertical; any other value lays the dots out
        // horizontally.
        vertical = res.getInteger(R.integer.default_circle_indicator_orientation) == 1;
        centered = res.getBoolean(R.bool.default_circle_indicator_centered);
        snap = res.getBoolean(R.bool.default_circle_indicator_snap);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This is the pager's single-listener setter, so it replaces any listener that was set
        // before.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        // viewPager must already be set, or this throws before currentPage changes.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or adapter nothing is drawn, so the view can be laid out before
        // setViewPager is called.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        int length = vertical ? getHeight() : getWidth();
        int across = vertical ? getWidth() : getHeight();
        // Dot centres sit three radii apart: two radii for the dot plus a gap of one radius.
        float step = radius * 3;
        float start = (vertical ? getPaddingTop() : getPaddingLeft()) + radius;
        if (centered) {
            // Shifts the row by half the unused length. For example, width 300, radius 10 and 5
            // pages give step 30 and span 150, so start moves by 75 to paddingLeft + 85; far-side
            // padding is not counted.
            start += (length - count * step) / 2f;
        }
        float middle = across / 2f;
        for (int i = 0; i < count; i++) {
            float along = start + i * step;
            drawCircle(canvas, along, middle, radius, pagePaint);
            // The outline is drawn only when the stroke width is positive.
            if (strokePaint.getStrokeWidth() > 0) {
                drawCircle(canvas, along, middle, radius, strokePaint);
            }
        }
        // Mid-swipe from page 1 with offset 0.5, the fill sits at start + 1.5 × step; with snap it
        // stays on page 1 until the pager reports a new position.
        drawCircle(canvas, start + (currentPage + (snap ? 0 : pageOffset)) * step, middle, radius, fillPaint);
    }

    private void drawCircle(Canvas canvas, float along, float across, float r, Paint paint) {
        if (vertical) {
            canvas.drawCircle(across, along, r, paint);
        } else {
            canvas.drawCircle(along, across, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Selection resets the offset, so the fill rests exactly on the new page until the next
        // scroll callback.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
