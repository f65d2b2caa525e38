/*
 * Sorts a touch gesture into one swipe direction and reports it through the subclass's onSwipe.
 * handleTouch records the press point. It reports a direction once the first pointer has moved
 * farther than the system touch slop. If no swipe was reported by release or cancel, it reports
 * NOT_DETECTED there instead. The swiping flag limits each gesture to one report, and the
 * direction comes from the angle between the press point and the current point.
 */
package org.app.mydukan.customView.fresco;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

abstract class SwipeGestureDetector {

    /**
     * The distance in pixels, scaled for the display, that a pointer must move before it counts as
     * a swipe.
     */
    private int touchSlop;
    private float startX;
    private float startY;

    private boolean swiping;

    public SwipeGestureDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float distanceFromStart(MotionEvent currentEvent) {
        float distanceX = currentEvent.getX(0) - startX;
        float distanceY = currentEvent.getY(0) - startY;
        // The straight-line distance of the first pointer from the press point.
        return 0 + (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    public abstract void onSwipe(Direction direction);

    public boolean handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    onSwipe(Direction.NOT_DETECTED);
                }
                startX = 0;
                startY = 0;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping) {
                    if (distanceFromStart(motionEvent) > touchSlop) {
                        swiping = true;
                        onSwipe(detectDirection(startX, startY, motionEvent.getX(),
                                motionEvent.getY()));
                    }
                }
                break;
        }

        // Always returns false, so the event is never consumed here and the caller's own handling
        // goes on.
        return false;
    }

    public Direction detectDirection(float x1, float y1, float x2, float y2) {
        double angle = calculateAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    public double calculateAngle(float x1, float y1, float x2, float y2) {
        double dx = x2 - x1;
        // Screen y grows downward; reversing it gives an upward move a positive dy.
        double dy = y1 - y2;
        double inRads = Math.atan2(dy, dx);

        inRads += Math.PI;

        // Maps the atan2 result to [0, 360), with 0 pointing right and angles counted
        // counter-clockwise. For a move straight up, atan2 is π/2; adding π gives 3π/2, so 270 +
        // 180 = 450, and 450 % 360 = 90.
        return (inRads * 180 / Math.PI + 180) % 360;
    }

    public enum Direction {
        NOT_DETECTED,
        UP,
        DOWN,
        LEFT,
        RIGHT;


        /**
         * The ranges are half-open; anything in [135, 225), such as 180 for a leftward move, falls
         * through to LEFT.
         */
        public static Direction get(double angle) {
            if (inRange(angle, 45, 135)) {
                return Direction.UP;
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.RIGHT;
            } else if (inRange(angle, 225, 315)) {
                return Direction.DOWN;
            } else {
                return Direction.LEFT;
            }

        }

        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }
}
