/*
 * A RadioGroup that places its buttons in wrapping rows when horizontal, or in wrapping columns
 * when vertical. A child moves to a new row or column when it would cross the padded edge.
 * onMeasure computes each child's rectangle into childRects, and onLayout only replays those
 * rectangles. Every child therefore needs a measure pass before layout. Along the wrap axis the
 * measured size comes from the content, limited by the spec mode.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FlowRadioGroup extends RadioGroup {

    /**
     * When true in horizontal mode, each child after the first starts a new row.
     */
    private boolean singleLineMode;

    /**
     * Cleared and refilled on every measure pass; onLayout expects an entry for each current
     * child.
     */
    private Map<View,Rect> childRects = new HashMap<View, Rect>();

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values start as the spec sizes, and only the one along the wrap axis is replaced.
        // For example, horizontal mode keeps the spec width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (getOrientation()){
            case HORIZONTAL :
                height = measureHorizontal(widthMeasureSpec,heightMeasureSpec);
                break;
            case VERTICAL :
                width = measureVertical(widthMeasureSpec,heightMeasureSpec);
                break;
        }
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for(int i=0; i < count ; i ++ ) {
            View child = getChildAt(i);
            Rect rect = childRects.get(child);
            // A child missing from the map, for example one added after the last measure, makes
            // rect null and throws here.
            child.layout(rect.left,rect.top,rect.right,rect.bottom);
        }
    }

    private int measureHorizontal(int widthMeasureSpec,int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // parentWidth becomes the right content edge, an absolute x limit compared against
        // offsetLeft, which starts at the left padding.
        parentWidth -= getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mMaxWidth = parentWidth - getPaddingLeft();
        int mMaxHeight = parentHeight - (getPaddingTop()+getPaddingBottom());
        // Children are measured against the content area with the parent's original modes kept.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth,widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,heightMode);
        int offsetLeft = getPaddingLeft();
        int offsetTop = getPaddingTop();
        childRects.clear();
        int count = getChildCount();
        int contentHeight= 0;
        for(int index  = 0 ; index < count ; ++index) {
            View child = getChildAt(index);
            measureChild(child,widthMeasureSpec, heightMeasureSpec);
            // contentHeight is the tallest child so far across all rows, not per row, so each row
            // advance uses that running maximum.
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            int childRight = offsetLeft+child.getMeasuredWidth();
            // Example: width 300, padding 10 on both sides, so the limit is 290. Children 120 wide
            // end at 130 and then 250. A third 100 wide would end at 350, so it moves to x=10 and
            // offsetTop grows by contentHeight plus 10dp.
            if(singleLineMode || childRight > parentWidth) {
                offsetLeft = getPaddingLeft();
                offsetTop+=contentHeight+ AppUtils.dpToPx(10.0F);
                childRight = offsetLeft+child.getMeasuredWidth();
            }
            // The first child always sits at the top padding, even when singleLineMode or its own
            // width would otherwise push it down a row.
            if(index == 0) {
                offsetTop = getPaddingTop();
            }
            int childBottom = offsetTop+child.getMeasuredHeight();
            Rect rect = new Rect(offsetLeft,offsetTop,childRight,childBottom);
            childRects.put(child,rect);
            offsetLeft = childRight;
        }
        // Content height is the last row's top plus the tallest child plus the bottom padding.
        int height = offsetTop+contentHeight+getPaddingBottom();
        // EXACTLY keeps the spec height, UNSPECIFIED uses the content height and AT_MOST caps the
        // content height at the spec.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
               return parentHeight;
            case MeasureSpec.UNSPECIFIED:
                return height;
            case MeasureSpec.AT_MOST:
                return Math.min(height,parentHeight);
        }
        return parentHeight;
    }

    private int measureVertical(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Mirrors the horizontal case: parentHeight becomes the bottom content edge used as the
        // wrap limit.
        parentHeight -= getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int mMaxWidth = parentWidth - (getPaddingLeft()+getPaddingRight());
        int mMaxHeight = parentHeight - getPaddingTop();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth,widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,heightMode);

        int offsetLeft = getPaddingLeft();
        int offsetTop = getPaddingTop();
        childRects.clear();
        int count = getChildCount();
        int contentWidth= 0;
        for(int index  = 0 ; index < count ; ++index) {
            View child = getChildAt(index);
            measureChild(child,widthMeasureSpec, heightMeasureSpec);
            // contentWidth tracks the widest child of the current column and restarts at the
            // wrapping child's width when a new column begins.
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
            int childRight = offsetLeft+child.getMeasuredWidth();
            int childBottom = offsetTop+child.getMeasuredHeight();
            // Example: limit 200, top padding 0, children 80 high. They occupy 0..80 and 80..160.
            // The third would end at 240, so it returns to the top and shifts right by the
            // column's width.
            if(childBottom > parentHeight) {
                offsetTop = getPaddingTop();
                offsetLeft =offsetLeft+contentWidth;
                childRight = offsetLeft+child.getMeasuredWidth();
                childBottom = offsetTop+child.getMeasuredHeight();
                contentWidth = child.getMeasuredWidth();
            }
            Rect rect = new Rect(offsetLeft,offsetTop,childRight,childBottom);
            childRects.put(child,rect);
            offsetTop += child.getMeasuredHeight();
        }
        // Content width is the last column's left plus its widest child plus the right padding.
        int width = offsetLeft+contentWidth+getPaddingRight();
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                return parentWidth;
            case MeasureSpec.UNSPECIFIED:
                return width;
            case MeasureSpec.AT_MOST:
                return Math.min(width,parentWidth);
        }
        return parentWidth;
    }

    public void setSingleLineMode(boolean singleLineMode) {
        this.singleLineMode = singleLineMode;
        // Only invalidates, so the new mode shows once the next measure pass runs.
        invalidate();
    }
}
