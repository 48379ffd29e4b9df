// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
// Shows one page at a time, filling the view; taps, flings and pinches reach the overridable hooks.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Unlike MuPDF's ReaderView, which keeps the neighbouring pages laid out beside the current one
 * and slides between them, this stub holds only the current page's view, swaps it outright on each
 * page change, and pans nothing in onScroll.
 */
public class ReaderView extends AdapterView<Adapter>
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    public static abstract class ViewMapper {
        public abstract void applyToView(View view);
    }

    private Adapter adapter;
    private int current;
    private View child;
    private float scale = 1f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public ReaderView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public Adapter getAdapter() { return adapter; }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        showCurrent();
    }

    public View getSelectedView() { return child; }

    public void setSelection(int position) { setDisplayedViewIndex(position); }

    public View getDisplayedView() { return child; }

    public int getDisplayedViewIndex() { return current; }

    public void setDisplayedViewIndex(int i) {
        if (adapter != null && 0 <= i && i < adapter.getCount()) {
            onMoveToChild(i);
            current = i;
            showCurrent();
        }
    }

    /**
     * Here smartMoveForwards and smartMoveBackwards step a whole page at once; MuPDF's versions
     * first scroll through a zoomed-in page and change page only when its edge is already in view.
     */
    public void smartMoveForwards() { setDisplayedViewIndex(current + 1); }

    public void smartMoveBackwards() { setDisplayedViewIndex(current - 1); }

    public void resetupChildren() {
        if (child != null) {
            onChildSetup(current, child);
        }
    }

    public void applyToChildren(ViewMapper mapper) {
        if (child != null) {
            mapper.applyToView(child);
        }
    }

    private void showCurrent() {
        View old = child;
        child = null;
        if (old != null) {
            onUnsettle(old);
            onNotInUse(old);
            removeViewInLayout(old);
        }
        if (adapter != null && current < adapter.getCount()) {
            child = adapter.getView(current, null, this);
            addViewInLayout(child, 0, generateDefaultLayoutParams(), true);
            onChildSetup(current, child);
            scale = 1f;
            final View settled = child;
            post(new Runnable() {
                public void run() {
                    if (settled == child) {
                        onSettle(settled);
                    }
                }
            });
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (child != null) {
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public boolean onDown(MotionEvent e) { return true; }
    public void onShowPress(MotionEvent e) { }
    public boolean onSingleTapUp(MotionEvent e) { return false; }
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return true; }
    public void onLongPress(MotionEvent e) { }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX < 0) {
                smartMoveForwards();
            } else {
                smartMoveBackwards();
            }
        }
        return true;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    /**
     * The stub passes the clamped scale only to onScaleChild and ignores the pinch's focus point,
     * whereas MuPDF zooms the page around that point.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.min(Math.max(scale * detector.getScaleFactor(), 1f), 5f);
        if (child != null) {
            onScaleChild(child, scale);
        }
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) { }

    protected void onChildSetup(int i, View v) { }
    protected void onMoveToChild(int i) { }
    protected void onSettle(View v) { }
    protected void onUnsettle(View v) { }
    protected void onNotInUse(View v) { }
    protected void onScaleChild(View v, Float scale) { }
}
