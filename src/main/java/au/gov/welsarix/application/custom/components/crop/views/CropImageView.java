/*
 * Shows a zoomable image with crop selections over it and lets the user move or resize a selection
 * by touch. Each HighlightView keeps its own copy of the image matrix, and onLayout, onZoom and
 * onScroll keep that copy in step so displayRect, the selection in screen space, follows the
 * image. A touch down picks a selection by one of its edges or its inside. Moves then change its
 * cropRect in image coordinates within imageBounds, and a touch up zooms to fit the selection.
 * onDraw shades everything outside the active selection and draws resize handles while it grows.
 */
package au.gov.welsarix.application.custom.components.crop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import unnamed.ZoomImageView;

public class CropImageView extends ZoomImageView {
	
	/**
	 * Kept in list order; when several selections are under a touch down, the earliest one wins.
	 */
	public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
	private HighlightView activeView = null;
	/**
	 * Edge bits chosen on touch down and read by each following move.
	 */
	private int dragMode;
	/**
	 * Position of the previous touch event, so each move applies only the change since then.
	 */
	private float lastTouchX;
	private float lastTouchY;
	
	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
        // Without a bitmap there is no matrix to copy; after each layout, active selections are
        // also zoomed to fit.
        if (bitmapHolder.bitmap != null) {
            for (HighlightView hv : highlightViews) {
                hv.imageMatrix.set(getImageMatrix());
                hv.updateDisplayRect();
                if (hv.active) {
                    zoomToHighlight( hv );
                }
            }
        }	
	}
		
    @Override
    protected final void onZoom(float scale, float centerX, float centerY) {
    	super.onZoom(scale, centerX, centerY);
    	
        for (HighlightView hv : highlightViews) {
        	hv.imageMatrix.set(getImageMatrix());
            hv.updateDisplayRect();
        }
    }
    
    @Override
    protected final void onScroll(float distanceX, float distanceY) {
    	super.onScroll(distanceX, distanceY);
    	    		
        for (HighlightView hv : highlightViews)
        {
        	// The copy is shifted by the scroll distance instead of being copied again from
        	// getImageMatrix.
        	hv.imageMatrix.postTranslate(distanceX, distanceY);
            hv.updateDisplayRect();
        }    
    }
    
    // Drag modes: 1 = nothing hit, bits 2/4/8/16 = left/right/top/bottom edge, 32 = move
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Always true, so this view keeps receiving the rest of a gesture after ACTION_DOWN;
    	// super.onTouchEvent is never called here.
    	boolean handled = true;    	
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        {
            // A new touch ends any earlier drag before the hit test.
            if( this.activeView != null ) this.activeView.setMode(HighlightView.ModifyMode.None);
            this.activeView = null;
            for (HighlightView activeView : highlightViews) {
                
            	float x = event.getX();
            	float y = event.getY();            	
            	
            	int edge = 1;
                
            	Rect r = activeView.getDisplayRect();

            	// A 20-pixel slop surrounds each edge. For a rect of 100,100-300,300, a touch at
            	// 110,200 is 10 pixels from the left edge and inside the vertical band, giving
            	// edge 3; near a corner two bits are set, such as 11 for left and top.
            	int boundary = 20;
            	boolean yContained = y >= r.top - boundary && y < r.bottom + boundary;
            	boolean xContained = x >= r.left - boundary && x < r.right + boundary;
            	
              	if( Math.abs( r.left - x) < boundary && yContained )
					edge |= 2;
            	
              	if(Math.abs( r.right - x) < boundary && yContained )
					edge |= 4;
            	
              	if(Math.abs( r.top - y) < boundary && xContained )
              		edge |= 8;
            	
              	if(Math.abs( r.bottom - y) < boundary && xContained ) 
              		edge |= 16;
            	
              	// Only a point inside the rectangle and away from every edge counts as a move.
              	if (edge == 1 && r.contains((int) x, (int) y)) 
            		 edge = 32;
            	
              	if( edge == 1 ) continue;
              	
            	dragMode = edge;
              	this.activeView = activeView;
            	lastTouchX = event.getX();
            	lastTouchY = event.getY();
            	this.activeView.setMode(edge == 32 ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
            	// Stops at the first selection hit; the outer break then ends the case.
            	break;
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        	  if( this.activeView != null ) {
        		  // Releasing a drag zooms to fit the selection, then clears its mode so the
        		  // handles disappear.
        		  zoomToHighlight( this.activeView );
                  this.activeView.setMode(HighlightView.ModifyMode.None);
              }
              this.activeView = null;

            break;
        case MotionEvent.ACTION_MOVE:

        	if( this.activeView != null )
        	{
        		HighlightView hv = this.activeView;
        		int edge = dragMode;
        		
        		float dx = event.getX() - lastTouchX;
            	float dy = event.getY() - lastTouchY;
            	
                Rect r = hv.getDisplayRect();

                if( edge != 1 && edge != 32 )
                {
                    float width_height_threshold = 25;

                    // Only axes with an edge bit set change: a left or right edge ignores dy, and
                    // a top or bottom edge ignores dx.
                    float yDifference = ( edge & (8 | 16) ) == 0 ? 0 : dy;
                    float xDifference = ( edge & (2 | 4) ) == 0 ? 0 : dx;

                    // Convert from display space to image space
                    xDifference = xDifference * (hv.cropRect.width()/r.width());
                    // The factor is image units per display pixel: with 400 image units shown as
                    // 200 pixels, a 10-pixel drag becomes 20 units.
                    yDifference = (hv.cropRect.height()/r.height()) * yDifference;

                    // Dragging the left or top edge grows the rectangle the opposite way
                    xDifference = xDifference * (( edge & 2 ) != 0 ? -1 : 1);
                    yDifference = (( edge & 8 ) != 0 ? -1 : 1) * yDifference;

                    // Don't let the rectangle grow beyond the image bounds
                    RectF t = new RectF(hv.cropRect);
                    // Because inset grows both sides, the width changes by twice the amount, and
                    // the cap stops at the image width. With width 300, bounds 400 and an amount
                    // of 80, the width would reach 460, so the amount becomes 50 and the width
                    // 400.
                    if (xDifference > 0 && t.width() + 2 * xDifference > hv.imageBounds.width()) {
                    	xDifference = (hv.imageBounds.width() - t.width()) / 2F;        	
                    }
                    if (yDifference > 0 && t.height() + 2 * yDifference > hv.imageBounds.height()) {
                    	yDifference = (hv.imageBounds.height() - t.height()) / 2F;
                    }
                    
                    // A negative inset enlarges the rectangle around its centre, so the opposite
                    // edge moves as well.
                    t.inset(-xDifference, -yDifference);
                    
                    // Keep the rectangle at least 25 pixels wide and high
                    if (t.width() < width_height_threshold) {
                        // Any shortfall below 25 is spread equally on both sides.
                        t.inset(- (width_height_threshold - t.width()) / 2F, 0F);
                    }
                    
                    if (t.height() < width_height_threshold) {
                        t.inset(0, -((width_height_threshold - t.height()) / 2F));
                    }
                    
                    // Shift the image left or right
                    if (t.left < hv.imageBounds.left) {
                        // Growing can push the rectangle past the image bounds, so it is shifted
                        // back in; left takes precedence over right and top over bottom.
                        t.offset(hv.imageBounds.left - t.left, 0F);
                    } else if (t.right > hv.imageBounds.right) {
                        t.offset(-(t.right - hv.imageBounds.right), 0F);
                    }
                    // Shift the image up or down
                    if (t.top < hv.imageBounds.top) {
                        t.offset(0F, hv.imageBounds.top - t.top);
                    } else if (t.bottom > hv.imageBounds.bottom) {
                        t.offset(0F, -(t.bottom - hv.imageBounds.bottom));
                    }

                    hv.cropRect.set(t);
                    // displayRect must be refreshed before keepInsideImage reads it below.
                    hv.displayRect = hv.getDisplayRect();
                    hv.view.invalidate();
                } 
                else if( edge == 32 )
                {
                	// For a move, the display-space delta is scaled to image units the same way as
                	// for a resize.
                	float scale_width = hv.cropRect.width() / r.width();
                	float scale_height = hv.cropRect.height() / r.height();                	
                	
                	float movementX = dx * scale_width;
                	float movementY = dy * scale_height;                	
                	
                	Rect invalidRect = new Rect( hv.displayRect );
                	
                	hv.cropRect.offset( movementX, movementY );
                	// First pushes the rectangle back inside at the left and top, then pulls it
                	// back at the right and bottom.
                	hv.cropRect.offset(
                		Math.max( 0, hv.imageBounds.left - hv.cropRect.left ),
                        Math.max( 0, hv.imageBounds.top - hv.cropRect.top )
                    );

                	hv.cropRect.offset(
                		Math.min( 0, hv.imageBounds.right - hv.cropRect.right ),
                		Math.min( 0, hv.imageBounds.bottom - hv.cropRect.bottom )
                	);
                	
                	hv.displayRect = hv.getDisplayRect();
                	
                    // Repaints only the union of the old and new screen rectangles, widened by 10
                    // pixels.
                    invalidRect.union( hv.displayRect );
                    invalidRect.inset( -10, -10 );
                    hv.view.invalidate( invalidRect );
                    
                }
                
        		lastTouchX = event.getX();
            	lastTouchY = event.getY();
        		// Pans when the dragged selection's screen rectangle has gone past the view edges.
        		keepInsideImage( activeView );
        	}
        	
        	break;
        default:
        	break;
        }
            
        switch (event.getAction()) {        
	        case MotionEvent.ACTION_UP:
	            // Recentres after every release, and during moves only while the image is at scale
	            // 1.
	            center(true, true);
	            break;
	            
	        case MotionEvent.ACTION_MOVE:
	            if (super.getScale() == 1f)
	                center(true, true);
	            
	            break;
        }
        
    	return handled;    	
    }
    
    /**
     * Measures how far displayRect lies beyond viewLeft, viewTop, viewRight and viewBottom and
     * passes that to panBy, using an overflow on the left or top in place of one on the right or
     * bottom. A left edge at -30 with viewLeft 0 gives deltaX 30.
     */
    private void keepInsideImage( HighlightView hv )
    {
    	Rect r = hv.displayRect;    	
        int deltaX, deltaY;
        deltaX = Math.max(0, this.viewLeft - r.left);
        deltaX = deltaX != 0 ? deltaX : Math.min(0, this.viewRight - r.right);
        
        deltaY = Math.max(0, this.viewTop - r.top);        
        deltaY = deltaY != 0 ? deltaY : Math.min(0, this.viewBottom - r.bottom);
        
        if( deltaX != 0 || deltaY != 0) panBy( deltaX, deltaY );
    }
    
    private void zoomToHighlight( HighlightView hv )
    {
    	Rect r = hv.displayRect;
        float width = r.width();
        float height = r.height();
        
        // The target scale makes the selection fill 60 percent of the view in its tighter
        // dimension. A 1000x800 view and a 200x100 display rect give min(3, 4.8) = 3, and at
        // current scale 1 the new scale is 3. The change of 2 is 67 percent of 3, so the zoom
        // happens.
        float percent = .6F;
        float viewWidth = getWidth()*percent;
        float viewHeight = getHeight()*percent;
        float newscale = Math.min( viewWidth / width, viewHeight / height );
        
        // Clamp scale to 1x
        final float currentScale = super.getScale();
        // Never zooms below scale 1.
        newscale = Math.max( 1f, newscale * currentScale);

        // Only zoom if the difference is big enough
        float diff = Math.abs( newscale - currentScale );
        float percentDiff = diff / newscale;
        // Changes of 10 percent or less are skipped, so a small drag doesn't re-zoom.
        if ( percentDiff > .10 ) {
        	
            float[] pts = new float[ 2 ];
            // The zoom centre is the selection's centre, mapped from image to screen coordinates.
            pts[ 0 ] = hv.cropRect.centerX();
            pts[ 1 ] = hv.cropRect.centerY();
            
            Matrix matrix = getImageMatrix();            
            matrix.mapPoints( pts );
            zoomTo( newscale, pts[ 0 ], pts[ 1 ] );
            
        }
        keepInsideImage( hv );
    }
    
    @Override
    protected void onDraw( Canvas canvas ) {
    	super.onDraw( canvas );    	
    	
        for (HighlightView hv : highlightViews) {
            canvas.save();
            Path path = new Path();

            // An inactive selection gets a transparent outline, so nothing of it shows.
            if (!hv.active) {
                hv.outlinePaint.setColor(Color.TRANSPARENT);
                canvas.drawRect(hv.displayRect, hv.outlinePaint);
            } else {
                Rect rect = new Rect();
                hv.view.getDrawingRect(rect);
                path.addRect(new RectF(hv.displayRect), Path.Direction.CW);
                // clipOutPath exists from API 26 and older versions use a DIFFERENCE clip; both
                // leave the selection outside the drawable area.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutPath(path);
                } else {
                    canvas.clipPath(path, Region.Op.DIFFERENCE);
                }
                hv.outlinePaint.setColor(0xFFFF8C00);

                // With the selection clipped out, this paints the whole view except the selection
                // with focusPaint.
                canvas.drawRect(rect, hv.active ? hv.focusPaint : hv.unfocusPaint);
                // The clip is removed before the orange outline is drawn, so the outline is not
                // cut off.
                canvas.restore();
                canvas.drawPath(path, hv.outlinePaint);

                // Handles show only in Grow mode, which lasts from a touch down on an edge until
                // release.
                if (hv.modifyMode == HighlightView.ModifyMode.Grow) {
                    int left = hv.displayRect.left + 1;
                    int right = hv.displayRect.right + 1;
                    int top = hv.displayRect.top + 4;
                    int bottom = hv.displayRect.bottom + 3;

                    int widthWidth = hv.sideHandle.getIntrinsicWidth() / 2;
                    int widthHeight = hv.sideHandle.getIntrinsicHeight() / 2;
                    int heightHeight = hv.edgeHandle.getIntrinsicHeight() / 2;
                    int heightWidth = hv.edgeHandle.getIntrinsicWidth() / 2;

                    int xMiddle = hv.displayRect.left + ((hv.displayRect.right - hv.displayRect.left) / 2);
                    int yMiddle = hv.displayRect.top + ((hv.displayRect.bottom - hv.displayRect.top) / 2);

                    // Side handles are centred on the left and right edges at mid height, and edge
                    // handles on the top and bottom edges at mid width. Each is sized from its
                    // drawable's intrinsic size, with small fixed pixel offsets.
                    hv.sideHandle.setBounds(left - widthWidth, yMiddle - widthHeight, left + widthWidth, yMiddle + widthHeight);
                    hv.sideHandle.draw(canvas);

                    hv.sideHandle.setBounds(right - widthWidth, yMiddle - widthHeight, right + widthWidth, yMiddle + widthHeight);
                    hv.sideHandle.draw(canvas);

                    hv.edgeHandle.setBounds(xMiddle - heightWidth, top - heightHeight, xMiddle + heightWidth, top + heightHeight);
                    hv.edgeHandle.draw(canvas);

                    hv.edgeHandle.setBounds(xMiddle - heightWidth, bottom - heightHeight, xMiddle + heightWidth, bottom + heightHeight);
                    hv.edgeHandle.draw(canvas);
                }
            }
        }
    }
    
}
