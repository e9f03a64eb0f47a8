/*
 * Touch-gesture recognizer that takes raw motion events and reports to an OnGestureListener.
 */
package gesture;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent event);
    boolean isInProgress();
    boolean isMultiTouch();
    void setListener(OnGestureListener listener);
}
