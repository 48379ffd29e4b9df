// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public interface MuPDFView {
    boolean passClickEvent(float x, float y);
    LinkInfo hitLink(float x, float y);
    void selectText(float x0, float y0, float x1, float y1);
    void setSearchBoxes(RectF[] boxes);
    void setLinkHighlighting(boolean highlight);
    void setChangeReporter(Runnable reporter);
    void update();
    void addHq(boolean update);
    void removeHq();
    void releaseResources();
    void setScale(float scale);
}
