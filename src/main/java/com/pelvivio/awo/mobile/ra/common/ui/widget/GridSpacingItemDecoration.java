/*
 * Sets grid item offsets so that all gaps between columns come out equal, splitting the spacing
 * between each item's left and right sides by its column. With includeEdge the outer edges and top
 * row also get spacing. spanCount must be nonzero because it is used as a divisor.
 */
package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration() {
        this(1, 0, false);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Deriving the column from the position assumes that every item spans exactly one column.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example: spanCount 3, spacing 30. Columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30, so the outer edges and each inner gap are all 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Example: spanCount 3, spacing 30. Left is 0, 10, 20 and right is 20, 10, 0, so the
            // inner gaps are 30 and the outer edges 0. Integer division can make the gaps differ
            // by a pixel when spacing is not a multiple of spanCount.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
