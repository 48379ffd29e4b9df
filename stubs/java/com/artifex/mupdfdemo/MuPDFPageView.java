// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
// One page: the page image drawn when the view learns its width.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

public class MuPDFPageView extends ImageView implements MuPDFView {
    private final MuPDFCore core;
    private final int page;
    private Runnable changeReporter;

    public MuPDFPageView(Context context, MuPDFCore core, int page) {
        super(context);
        this.core = core;
        this.page = page;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public int getPage() {
        return page;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && w != oldw) {
            update();
        }
    }

    public boolean passClickEvent(float x, float y) { return false; }
    /**
     * In this stub, hitLink always gives null and passClickEvent false, so taps never find a link
     * or form field; MuPDF's page view returns the LinkInfo under the tap point.
     */
    public LinkInfo hitLink(float x, float y) { return null; }
    public void selectText(float x0, float y0, float x1, float y1) { }
    public void setSearchBoxes(RectF[] boxes) { }
    public void setLinkHighlighting(boolean highlight) { }
    public void setChangeReporter(Runnable reporter) { changeReporter = reporter; }

    public void update() {
        if (getWidth() <= 0) {
            return;
        }
        try {
            setImageBitmap(core.drawPage(page, getWidth()));
        } catch (Exception e) {
            Log.e("MuPDFPageView", "Failed to draw page " + page, e);
        }
    }

    public void addHq(boolean update) { }
    public void removeHq() { }
    public void releaseResources() { setImageBitmap(null); }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
