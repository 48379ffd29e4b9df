package au.gov.welsarix.application.custom.components.crop.views;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One crop selection: cropRect in image coordinates, displayRect as cropRect mapped through a copy
 * of the view's image matrix.
 */
public final class HighlightView {
	
	public enum ModifyMode { None, Move, Grow };
	
    public Matrix imageMatrix; // Copy of the image matrix of the CropImageView
    public RectF cropRect; // The actual selection in source format
    public Rect displayRect; // The translated selection in display format
    public RectF imageBounds; // The bounds the selection is kept within
    public ModifyMode modifyMode = ModifyMode.None;
    public boolean active;

	public View view;
    public final Paint focusPaint = new Paint(); // The paint used while the selection is active
    public final Paint unfocusPaint = new Paint(); // The paint used while the selection is not active
    public final Paint outlinePaint = new Paint(); // The paint for the outline of the crop

    public Drawable sideHandle;
    public Drawable edgeHandle;

    public HighlightView(View view) {
        this.view = view;
    }

    /**
     * Invalidates only when the mode actually changes.
     */
    public final void setMode(ModifyMode mode) { 
    	if (mode != modifyMode) 
    	{
    		modifyMode = mode;
    		view.invalidate();
    	} 
    }

    /**
     * Each side is rounded to the nearest pixel after mapping, so a scale of 2 turns left 10.3
     * into 21. The displayRect field is left unchanged.
     */
    public final Rect getDisplayRect() { 
    	RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
    	imageMatrix.mapRect(r);
    	return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom)); 
	}

    public final void updateDisplayRect() {
    	displayRect = getDisplayRect();
    }
    
}
