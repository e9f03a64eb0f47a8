/*
 * A RecyclerView that shows an optional empty view while its adapter has no items and hides it
 * otherwise. setAdapter moves a single observer from the old adapter to the new one. Both that
 * observer's onChanged and setEmptyView call updateEmptyView to recompute visibility.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    View emptyView;
    /**
     * Only onChanged is overridden, so the empty view follows notifyDataSetChanged but not the
     * item-range notifications.
     */
    AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void updateEmptyView() {
        if (emptyView != null) {
            // getAdapter() is dereferenced here, so an adapter must already be set whenever an
            // empty view is set.
            int count = getAdapter().getItemCount();
            emptyView.setVisibility(count > 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering first stops the old adapter from driving this view's empty state.
        if(getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        // Registering does not call onChanged, so visibility is refreshed only on the next
        // notification or setEmptyView call.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
