/*
 * Turns horizontal flings on a view into onSwipeLeft or onSwipeRight calls, which subclasses
 * override and which do nothing by default. onTouch passes every event to a GestureDetector, and
 * its inner listener measures each fling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeTouchListener() {
        gestureDetector = new GestureDetector(new GestureListener());
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // For the down event onTouch returns this result, so returning true keeps the view
            // receiving the rest of the gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only a mostly horizontal fling counts. Moving 150 px right and 40 px down at 500
                // px/s horizontally calls onSwipeRight. Moving 80 px right fails the 100 px
                // distance check and calls nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD) {
                    Math.abs(velocityY);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Returning false leaves the fling reported as not consumed.
            return false;
        }
    }
}
