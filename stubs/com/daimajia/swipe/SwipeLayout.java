// Stand-in for com.daimajia.swipe (swipelayout): the served 1.2.0 is built on android.support and has no
// mItemManger.bind. Small working replacement on androidx with the members the app calls: a row whose last child
// (the surface) is dragged sideways to show the views added for the left or right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    /** LayDown: the edge views stay in place under the surface; PullOut: they move with it. */
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    /**
     * This listener has only onOpen and onClose, and its onOpen also receives the edge that
     * opened. The library's SwipeListener instead declares onStartOpen, onOpen(layout),
     * onStartClose, onClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout, DragEdge edge);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private ShowMode showMode = ShowMode.PullOut;
    /** Horizontal offset of the surface: > 0 shows the left view, < 0 the right one. */
    private int offset;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View child) {
        // Only the Left and Right edges are accepted, and Top or Bottom throws
        // IllegalArgumentException. The library's SwipeLayout also lets views be added for the Top
        // and Bottom drag edges.
        if (edge != DragEdge.Left && edge != DragEdge.Right) {
            throw new IllegalArgumentException("Only left and right edges are supported: " + edge);
        }
        dragViews.put(edge, child);
        if (child.getParent() == null) {
            addView(child, 0);
        }
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        if (offset == 0) return Status.Close;
        return Math.abs(offset) == edgeWidth(offset > 0 ? DragEdge.Left : DragEdge.Right) ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth, DragEdge edge) {
        if (!dragViews.containsKey(edge)) return;
        moveTo(edge == DragEdge.Left ? edgeWidth(edge) : -edgeWidth(edge), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private int edgeWidth(DragEdge edge) {
        View v = dragViews.get(edge);
        return v == null ? 0 : v.getMeasuredWidth();
    }

    private void moveTo(int target, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth && dragHelper.smoothSlideViewTo(surface, getPaddingLeft() + target, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            offset = target;
            requestLayout();
            dispatchStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        View surface = getSurfaceView();
        for (Map.Entry<DragEdge, View> e : dragViews.entrySet()) {
            View v = e.getValue();
            if (v == surface) continue;
            int w = v.getMeasuredWidth();
            int l;
            if (e.getKey() == DragEdge.Left) {
                l = showMode == ShowMode.PullOut ? offset - w : 0;
            } else {
                l = showMode == ShowMode.PullOut ? width + offset : width - w;
            }
            v.layout(l, v.getTop(), l + w, v.getTop() + v.getMeasuredHeight());
        }
        if (surface != null && offset != 0) {
            surface.offsetLeftAndRight(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragViews.isEmpty()) return super.onInterceptTouchEvent(ev);
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragViews.isEmpty()) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus || status == Status.Middle) return;
        lastStatus = status;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (status == Status.Open) {
                l.onOpen(this, offset > 0 ? DragEdge.Left : DragEdge.Right);
            } else {
                l.onClose(this);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && !dragViews.isEmpty();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return Math.max(edgeWidth(DragEdge.Left), edgeWidth(DragEdge.Right));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int base = getPaddingLeft();
            int min = base - edgeWidth(DragEdge.Right);
            int max = base + edgeWidth(DragEdge.Left);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            offset = left - getPaddingLeft();
            if (showMode == ShowMode.PullOut) {
                for (View v : dragViews.values()) {
                    v.offsetLeftAndRight(dx);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int target = 0;
            if (offset > 0) {
                int w = edgeWidth(DragEdge.Left);
                if (xvel > 0 || (xvel == 0 && offset > w / 2)) target = w;
            } else if (offset < 0) {
                int w = edgeWidth(DragEdge.Right);
                if (xvel < 0 || (xvel == 0 && -offset > w / 2)) target = -w;
            }
            dragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                dispatchStatus();
            }
        }
    }
}
