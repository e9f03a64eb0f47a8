/*
 * Sets up drag-to-reorder for a RecyclerView: items move only vertically, and each accepted move
 * is passed to an ItemMoveListener as a pair of adapter positions. ItemTouchHelper calls these
 * methods through a gesture's life. onSelectedChanged runs when a drag starts, onMove runs as the
 * item passes others, and clearView runs when it is released. Holders that implement
 * ItemTouchViewHolder are told when they are picked up and when they are released, so they can
 * change how they look.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list.move;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import dragdrop.ItemMoveListener;
import dragdrop.ItemTouchViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives each accepted move; it is expected to reorder its data and notify the adapter.
     */
    private final ItemMoveListener moveListener;

    public ItemTouchHelperCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Drag and drop is allowed up and down, swiping is not.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the item as it slides horizontally: alpha is 1 at dX 0 and reaches 0 at a full
            // item width. For example, dX -540 on a 1080-pixel item gives alpha 0.5.
            float alpha = 1f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Every other state, including dragging, uses the default drawing, which moves the
            // view by dX and dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses a drop onto a row of a different view type, so items stay within
        // rows of their own type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Adapter positions are read at the moment of the move. Moving row 2 onto row 3, for
        // example, reports (2, 3).
        moveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move was done, so it keeps tracking the
        // drag from the new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe is reported here. When the state returns to idle, the
        // holder is passed as null, and the release is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view's translation and elevation. The alpha is reset
        // separately, because onChildDraw may have lowered it.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
