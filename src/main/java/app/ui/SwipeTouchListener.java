/*
 * Turns raw touch events into left and right swipe callbacks by feeding them to a GestureDetector
 * whose listener classifies each fling. A fling counts when it moves more than 100 pixels along
 * its dominant axis at more than 100 pixels per second on that axis. Horizontal flings call
 * onSwipeRight or onSwipeLeft; vertical ones are only consumed.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Detect swipe gestures
public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new SwipeListener());
    }

    public final class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming ACTION_DOWN makes onTouch return true, so the view keeps receiving the
            // gesture and onFling can fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean handled = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Example: dx 150, dy 40 and vx 300 make a horizontal fling that passes both
                // thresholds and calls onSwipeRight; dx -150 would call onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Horizontal swipe
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        handled = true;
                    }
                } else {
                    // Vertical swipes are consumed but trigger no action
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        handled = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return handled;
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }
}
