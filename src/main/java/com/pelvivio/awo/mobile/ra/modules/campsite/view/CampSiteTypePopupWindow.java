/*
 * Wraps a focusable, full-width PopupWindow holding a ListView of site types, each row showing a
 * name and a count. The caller shows it through getPopupWindow() and registers a listener with
 * setListener. Setting the listener after construction works because the click handler reads the
 * field at click time. A row tap dismisses the window first, then reports the tapped item.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummaryItem;

import java.util.List;

/**
 * Drop-down list of the site types (product groups) of a campsite search; picking one reports it
 * and closes the list.
 */
public class CampSiteTypePopupWindow {

    public interface OnSiteTypeSelectedListener {
        void onSiteTypeSelected(ProductGroupSummaryItem item);
    }

    private final PopupWindow popupWindow;
    private OnSiteTypeSelectedListener listener;

    public CampSiteTypePopupWindow(Context context, List<ProductGroupSummaryItem> items) {
        // Inflated with a null parent, so the root's layout_ attributes are ignored and the
        // PopupWindow's own width and height apply.
        View content = LayoutInflater.from(context).inflate(R.layout.popup_campsite_type, null);
        ListView list = content.findViewById(R.id.site_type_list);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The item's own id becomes the row id that ListView passes to click listeners.
                return items.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when ListView offers one; only the text is rebound, e.g. a
                // name "Tent" with count 12 shows "Tent (12)".
                View row = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.item_campsite_type, parent, false);
                ProductGroupSummaryItem item = items.get(position);
                ((TextView) row.findViewById(R.id.site_type_name)).setText(item.getName() + " (" + item.getCount() + ")");
                return row;
            }
        });
        // The last argument makes the window focusable, so it takes key events and back closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with setOutsideTouchable so that a touch outside the window
        // closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the callback runs, so the window is already closed when the
            // listener acts on the choice.
            popupWindow.dismiss();
            if (listener != null) {
                listener.onSiteTypeSelected(items.get(position));
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setListener(OnSiteTypeSelectedListener listener) {
        this.listener = listener;
    }
}
