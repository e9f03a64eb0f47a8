/*
 * Supplies list rows for reservation attributes, each showing a label, an HTML value and optional
 * HTML restrictions. The constructor keeps the caller's list and schedules removeEmptyAttributes
 * through AsyncExecutor. That method drops attributes with an empty label or display text and then
 * refreshes the list, so until it finishes getView may still render those rows. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationAttribute.AttributesBean;
import executor.AsyncExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdditionalAttrAdapter extends BaseAdapter {

    /**
     * This is the same list object the caller passed in, so removing empty attributes also shrinks
     * the caller's list.
     */
    private List<AttributesBean> items;
    private LayoutInflater inflater;

    public AdditionalAttrAdapter(List<AttributesBean> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        AsyncExecutor.execute(() -> AdditionalAttrAdapter.this.removeEmptyAttributes());
    }

    /**
     * Finds empty rows off the main thread; removal and notification are posted to the main
     * thread only when something is to be removed.
     */
    private void removeEmptyAttributes() {
        boolean isChanged = false;
        final List<AttributesBean> emptyItems = new ArrayList<>();

        // This loop only collects items; the list itself changes later on the main thread, where
        // getView reads it.
        Iterator<AttributesBean> it = items.iterator();
        while (it.hasNext()) {
            AttributesBean item = it.next();
            // An attribute counts as empty when either its display text or its label is null or
            // has zero length.
            if (TextUtils.isEmpty(item.getDisplayText()) || TextUtils.isEmpty(item.getLabel())) {
                emptyItems.add(item);
                isChanged = true;
            }
        }

        // When nothing is empty, no message is posted to the main thread and no refresh happens.
        if (isChanged) {
            Handler mainLooper = new Handler(Looper.getMainLooper());
            mainLooper.post(() -> {
                // removeAll drops every element equal to a collected one, so duplicates of an
                // empty attribute are all removed.
                items.removeAll(emptyItems);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift once empty rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and given a holder only when there is no recycled view; otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reserve_preferred, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttributesBean item = items.get(position);
        holder.tvAttribute.setText(item.getLabel());
        holder.tvAttributeValue.setHtml(item.getDisplayText());

        String restrictions = item.getRestrictions();
        // Both branches set visibility because a recycled row may still carry the previous row's
        // state. Restrictions "Max 6" display as "Max 6:".
        if (TextUtils.isEmpty(restrictions)) {
            holder.tvRestrictions.setVisibility(View.GONE);
        } else {
            holder.tvRestrictions.setVisibility(View.VISIBLE);
            holder.tvRestrictions.setHtml(restrictions + ":");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_attribute) TextView tvAttribute;
        @BindView(R.id.tv_restrictions) HtmlTextView tvRestrictions;
        @BindView(R.id.tv_attribute_value) HtmlTextView tvAttributeValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
