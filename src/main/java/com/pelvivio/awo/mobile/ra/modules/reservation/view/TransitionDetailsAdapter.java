/*
 * RecyclerView adapter that shows one row per AmountInfo, with a title and a formatted value. The
 * title comes from a registry lookup on the item's category and falls back to the item's own
 * description when that lookup is blank.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.cart.AmountInfo;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.List;

import app.core.UrlRegistry;

public class TransitionDetailsAdapter extends RecyclerView.Adapter<TransitionDetailsAdapter.MyViewHolder> {

    /**
     * The constructor's list reference is kept, not copied, so changes the caller makes show up
     * after a notify call. It must not be null, because getItemCount reads its size.
     */
    private List<AmountInfo> amounts;

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public TextView value;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            value = view.findViewById(R.id.value);
        }
    }

    public TransitionDetailsAdapter(List<AmountInfo> a) {
        amounts = a;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AmountInfo amt = amounts.get(position);
        if (amt != null){
            // The category is the key. If the registry has nothing or only blank text for it, the
            // description is shown instead.
            String shortDescription = UrlRegistry.getInstance().getRawUrl(amt.getCategory());
            String title = AppUtils.isBlank(shortDescription) ? amt.getDescription() : shortDescription;
            String amount = amt.getFormattedValue();

            holder.title.setText(title);
            holder.value.setText(amount);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of view_single_transition_item must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_single_transition_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }
}
