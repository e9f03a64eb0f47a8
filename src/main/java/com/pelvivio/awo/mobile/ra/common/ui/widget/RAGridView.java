/*
 * A GridView measured as if its height were unbounded, so it reports the full height of all its
 * rows instead of a scrolling viewport.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RAGridView extends GridView {

    public RAGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RAGridView(Context context) {
        super(context);
    }

    public RAGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, whose top two bits hold the
        // mode. AT_MOST with it lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
