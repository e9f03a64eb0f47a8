/*
 * Turns one pointer's motion events into drag and fling callbacks. A down event starts a velocity
 * tracker and records the start point. Moves stay silent until the distance from that point
 * reaches the touch slop; after that, each move reports its delta and becomes the new reference
 * point. On up, a drag that was in progress is checked for fling speed, and both up and cancel
 * release the tracker. Coordinates come from getActiveX/getActiveY so a subclass can choose which
 * pointer is followed.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.log.Logging;

public class SingleTouchGestureDetector implements GestureDetector {
    private VelocityTracker velocityTracker;
    private boolean inProgress;
    final float minFlingVelocity;
    final float touchSlop;
    float prevX;
    float prevY;
    protected OnGestureListener listener;

    public SingleTouchGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }
    @Override public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }
    @Override public boolean isInProgress() {
        return inProgress;
    }
    @Override public boolean isMultiTouch() {
        return false;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }
    
    @SuppressWarnings("deprecation")
    @Override public boolean onTouchEvent(MotionEvent ev) {
        // Compares the unmasked action, so secondary-pointer down and up events match no case and
        // are ignored here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Logging.getLogger().info("CupcakeGestureDetector", "Velocity tracker is null");
                }
                prevX = getActiveX(ev);
                prevY = getActiveY(ev);
                inProgress = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - prevX;
                final float dy = y - prevY;
                if (!inProgress) {
                    // With a slop of 8 and a move of (6, 6), the distance is about 8.49, so
                    // dragging starts and that whole delta is reported.
                    inProgress = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (inProgress) {
                    listener.onDrag(dx, dy);
                    prevX = x;
                    prevY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (inProgress) {
                    if (null != velocityTracker) {
                        prevX = getActiveX(ev);
                        prevY = getActiveY(ev);
                        velocityTracker.addMovement(ev);
                        // Velocities are in pixels per second; a fling is reported only if either
                        // axis reaches the minimum fling speed, and both velocities are passed
                        // negated.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(prevX, prevY, -vX, -vY);
                        }
                    }
                }
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
        // Every event is reported as consumed, including actions that match no case.
        return true;
    }

}
