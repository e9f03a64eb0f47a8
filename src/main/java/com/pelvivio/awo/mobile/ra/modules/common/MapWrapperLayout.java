/*
 * Wraps a map view and watches each touch passing through it. It tells a MapMoveListener once a
 * finger has moved more than 100 pixels from where it went down, on either axis. Events always
 * continue to the children unchanged, so the map still handles them.
 */
package com.pelvivio.awo.mobile.ra.modules.common;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import app.core.MapMoveListener;

public class MapWrapperLayout extends FrameLayout {

    private MapMoveListener mapMoveListener;
    private float downX;
    private float downY;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no listener set, no touch positions are recorded.
        if (mapMoveListener != null) {
            final int action = MotionEventCompat.getActionMasked(event);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Fires on every move event past the threshold, not once per gesture. For a
                    // drag starting at x 50, each move event after x passes 150 reports.
                    if (Math.abs(event.getX() - downX) > 100 || Math.abs(event.getY() - downY) > 100) {
                        mapMoveListener.onMapMove();
                    }
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void setOnMapMoveListener(MapMoveListener mapMoveListener) {
        this.mapMoveListener = mapMoveListener;

    }
}
