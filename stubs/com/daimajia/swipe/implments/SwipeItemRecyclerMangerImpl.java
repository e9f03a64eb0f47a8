// Stand-in for com.daimajia.swipe (swipelayout): the served 1.2.0 is built on android.support and has no
// mItemManger.bind. Keeps which rows are open across binds; in Single mode opening a row closes the others.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Map<Integer, SwipeLayout.DragEdge> openPositions = new HashMap<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    /**
     * Rows start in Multiple mode in this stub, unlike the library's item manager, which starts in
     * Single mode. Call setMode(Single) wherever only one open row is wanted.
     */
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        closeShown(null);
    }

    /** Ties the row's swipe layout to the position it now shows and restores its open state. */
    public void bind(View view, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipe = view.findViewById(resId);
        if (swipe == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        Memory memory = (Memory) swipe.getTag(resId);
        if (memory == null) {
            memory = new Memory();
            swipe.addSwipeListener(memory);
            swipe.setTag(resId, memory);
            shownLayouts.add(swipe);
        }
        memory.position = position;
        SwipeLayout.DragEdge edge = openPositions.get(position);
        if (edge != null) {
            swipe.open(false, edge);
        } else {
            swipe.close(false);
        }
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        for (SwipeLayout s : shownLayouts) {
            Memory m = (Memory) s.getTag(adapter.getSwipeLayoutResourceId(position));
            if (m != null && m.position == position) s.close();
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        closeShown(null);
    }

    private void closeShown(SwipeLayout except) {
        for (SwipeLayout s : shownLayouts) {
            if (s != except) s.close();
        }
    }

    private class Memory implements SwipeLayout.SwipeListener {
        int position;

        @Override
        public void onOpen(SwipeLayout layout, SwipeLayout.DragEdge edge) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                closeShown(layout);
            }
            openPositions.put(position, edge);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }
}
