/*
 * Adapts a list of RAEntity types to radio-button rows so that at most one row with a nonzero
 * value is checked at a time. getView binds each row and, on click, stores that row's value in
 * selectedType, redraws every row and then tells the listener. setSelectedType and clearSelection
 * change the same field from outside and also redraw.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.common.RAEntity;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Single-choice grid of site types (RAGridView): one radio per type, the selected type's value is
 * reported to the listener. Type 0 means none selected.
 */
public class SiteTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<RAEntity> types;
    private final OnSiteTypeSelectedListener listener;
    /**
     * Holds the value of the checked type. Its starting value 0 checks no row.
     */
    private int selectedType;

    public SiteTypeAdapter(Context context, List<RAEntity> types, OnSiteTypeSelectedListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public RAEntity getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearByAdapter$SiteTypeHolder holder;
        // Rows are recycled: a new row is inflated and its holder bound once, then kept in the
        // view's tag for later calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_site_type, parent, false);
            holder = new NearByAdapter$SiteTypeHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NearByAdapter$SiteTypeHolder) convertView.getTag();
        }
        final RAEntity type = getItem(position);
        final int value = valueOf(type);
        holder.radioButton.setText(type.getName());
        // A type whose value is 0 is never shown checked, so clearing to 0 unchecks every row.
        holder.radioButton.setChecked(value != 0 && value == selectedType);
        // The listener is set again on every bind because a recycled row may now show another
        // type. It captures this row's value.
        holder.radioButton.setOnClickListener(v -> {
            selectedType = value;
            // Redraws all rows so that the row checked before becomes unchecked.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSiteTypeSelected(value);
            }
        });
        return convertView;
    }

    /**
     * Uses the entity's value parsed as an int, or its id if parsing fails: value "3" gives 3, and
     * value "abc" gives getId().
     */
    private static int valueOf(RAEntity type) {
        try {
            return Integer.parseInt(type.getValue());
        } catch (NumberFormatException e) {
            return type.getId();
        }
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int type) {
        selectedType = type;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedType(0);
    }

    public interface OnSiteTypeSelectedListener {
        void onSiteTypeSelected(int type);
    }
}
