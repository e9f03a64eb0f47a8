/*
 * Extends the single-touch detector so that drags follow one chosen pointer among several.
 * onTouchEvent records which pointer id is active, finds that pointer's index in the current
 * event, and then lets the parent handle the event. The parent reads coordinates through the
 * overridden getActiveX/getActiveY, which use that index.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import uk.co.senab.photoview.Compat;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiTouchGestureDetector extends SingleTouchGestureDetector {
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiTouchGestureDetector(Context context) {
        super(context);
    }

    @Override float getActiveX(MotionEvent ev) {
        // findPointerIndex returns -1 when the active id is absent from the event; if the indexed
        // read then throws, the first pointer's coordinate is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex = Compat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // With two fingers down and pointer index 0 lifting, index 1 becomes active;
                    // prevX/prevY move to its position so the next move does not report a jump.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    prevX = ev.getX(newPointerIndex);
                    prevY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }
}
