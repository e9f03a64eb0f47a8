/*
 * Shows a screen-wide dropdown anchored to a view, with one row per entity showing an icon glyph
 * and a name, and reports the tapped row's index to a listener. The constructor measures the
 * screen and calls setup, which builds the popup, its adapter and the click handling; show,
 * dismiss and isShowing then act on that one popup. The adapter reads the same items list the menu
 * was built with, so the row indices the listener receives are indices into that list.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class ItemPopupMenu {
    /**
     * Delay in milliseconds between a row tap and the popup closing and notifying the listener.
     */
    private static final int LONG_CLICK_MENU_DELAY = 100;
    private Context context;
    /**
     * Kept by reference and read by the adapter each time it counts or draws rows; a null list
     * gives an empty menu.
     */
    private List<RAEntity> items;
    /**
     * Created in setup; the null checks in dismiss, show and isShowing cover calls made before
     * setup has run.
     */
    private ListPopupWindow popupWindow;

    /**
     * The screen width comes from the anchor's display metrics in pixels. On a 1080-pixel-wide
     * display, for example, the popup is 1080 pixels wide.
     */
    public ItemPopupMenu(@NonNull View anchorView, List<RAEntity> items, final ItemSelectedListener listener) {
        this.items = items;
        this.context = anchorView.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setup(dm.widthPixels, anchorView, listener);
    }

    /**
     * Calling this again replaces the popup with a new one. The old popup is not dismissed here,
     * so if it is open it stays open.
     */
    public void setup(int screenWidth, View anchorView, final ItemSelectedListener listener) {
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAdapter(new PopupAdapter());
        // Content width and window width are both set to the full screen width, so the popup spans
        // the display rather than sizing to its rows.
        popupWindow.setContentWidth(screenWidth);
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(anchorView);
        // A modal ListPopupWindow takes focus and closes when the user touches outside it.
        popupWindow.setModal(true);

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The handler binds to the looper of the thread that delivers the click, which is
                // the UI thread, so the delayed code runs there as well.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The popup closes before the listener is called, so the listener may open
                        // a new popup or screen without this one still showing.
                        popupWindow.dismiss();
                        // The listener may be null; in that case a tap only closes the menu. The
                        // position passed is the adapter row, which matches the index in items.
                        if (listener != null) listener.onItemSelected(position);
                    }
                }, LONG_CLICK_MENU_DELAY);
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // Returns false when the popup has not been built yet, instead of failing.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show() {
        if (popupWindow != null) {
            popupWindow.show();
        }
    }

    /**
     * Implemented by callers to receive the zero-based index of the chosen row.
     */
    interface ItemSelectedListener {
        void onItemSelected(final int position);
    }

    /**
     * Inner class so it can read the enclosing menu's items and context directly.
     */
    class PopupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entity, so callers of getItem receive an
            // Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call, and inflating with attachToRoot false
            // leaves the list to add it to the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.view_popup_menu, parent, false);
            IconTextView icon = view.findViewById(R.id.icon);
            TextView title = view.findViewById(R.id.menuTitle);
            RAEntity item = items.get(position);
            // The entity's value is set as the text of an IconTextView, which renders icon markup
            // in the text as a glyph, while its name becomes the row title.
            icon.setText(item.getValue());
            title.setText(item.getName());
            return view;
        }
    }
}
