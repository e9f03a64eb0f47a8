// Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry here
// serves: a layout around a refreshable view. Refreshing starts from setRefreshing() or, for a mode that pulls from
// the end, when the list is scrolled to its last item (see PullToRefreshAdapterViewBase); the listener is told as
// the library tells it, and onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode != Mode.BOTH) currentMode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored here, while the library scrolls its loading header into view when it
        // is true.
        if (!refreshing) startRefresh(mode == Mode.BOTH ? Mode.PULL_FROM_START : mode);
    }

    public final void onRefreshComplete() {
        // This only clears the flag, because this stub draws no loading header for the library's
        // reset to hide.
        refreshing = false;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    /** A pull from the given end: nothing while refreshing or when the mode doesn't allow it. */
    protected final void startRefresh(Mode from) {
        if (refreshing || !mode.permitsPullToRefresh() || (mode != Mode.BOTH && mode != from && mode != Mode.MANUAL_REFRESH_ONLY)) {
            return;
        }
        refreshing = true;
        currentMode = from;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_END) onRefreshListener2.onPullUpToRefresh(this);
            else onRefreshListener2.onPullDownToRefresh(this);
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            // MANUAL_REFRESH_ONLY passes this check here, so scrolling to the end still starts a
            // refresh in that mode, while the library's check turns that mode away from pulls.
            return this != DISABLED;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
