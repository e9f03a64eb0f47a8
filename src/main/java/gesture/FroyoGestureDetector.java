/*
 * Feeds every touch event to a ScaleGestureDetector first and then to the parent detector, so a
 * pinch and a drag are recognised from the same event stream. The scale listener reports each step
 * to the listener field the parent holds.
 */
package gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch scaling (onScale with the factor and focus point) to the multi-touch drag and fling.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class FroyoGestureDetector extends MultiTouchGestureDetector {
    private final ScaleGestureDetector scaleDetector;

    public FroyoGestureDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped, and returning false tells
                // ScaleGestureDetector the step was not consumed, so the next factor is measured
                // from the last accepted span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
                listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    @Override
    public boolean isInProgress() {
        // Reports only whether a pinch is under way, so callers can tell a scale from a drag.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean isMultiTouch() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
