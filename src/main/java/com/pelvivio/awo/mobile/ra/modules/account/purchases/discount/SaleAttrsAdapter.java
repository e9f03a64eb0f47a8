/*
 * Lists one pass's detail lines as HTML-rendered text rows, with an optional toggle row at the
 * end. The constructor picks the first rows from the tri-state seeMore flag. True gives the first
 * two lines plus "see more", false gives all lines plus "see less", and null gives all lines with
 * no toggle. Tapping the toggle swaps between those two lists and writes the new state to the pass
 * summary. Because the outer list builds a new adapter on each bind, the expanded or collapsed
 * state is read back from there.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.passes.DiscountPassSummaryVO;
import com.pelvivio.awo.mobile.ra.model.passes.SaleAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class SaleAttrsAdapter extends RecyclerView.Adapter<SaleAttrsAdapter.SaleAttrViewHolder> {
    private final SaleAttrs attrs;
    private final DiscountPassSummaryVO summaryVO;
    private List<String> items;

    SaleAttrsAdapter(SaleAttrs attrs, DiscountPassSummaryVO summaryVO) {
        this.attrs = attrs;
        this.summaryVO = summaryVO;
        items = attrs.getPassItems();
        if (BooleanUtils.isTrue(attrs.getSeeMore())) {
            // Example: 4 detail lines become 3 rows, the first 2 lines followed by the "see more"
            // label.
            items = attrs.getPassItems().stream().limit(2).collect(Collectors.toList());
            items.add(RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_more));
        }

        if (BooleanUtils.isFalse(attrs.getSeeMore())) {
            // Copied into a new ArrayList, so appending "see less" leaves the list held by attrs
            // unchanged.
            items = new ArrayList<>(attrs.getPassItems());
            items.add(RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_less));
        }
    }

    @Override
    public void onBindViewHolder(SaleAttrViewHolder holder, int position) {
        holder.text.setText(Html.fromHtml(items.get(position)));
        // Every row gets the listener, but onSeeMoreToggled acts only when the tapped text equals
        // one of the two toggle labels.
        holder.text.setOnClickListener(view -> onSeeMoreToggled(position, view));
    }

    private void onSeeMoreToggled(int position, View view) {
        // The toggle row is found by comparing its text with the localized label, so a detail line
        // with exactly that text would also toggle.
        if (StringUtils.equals(items.get(position), RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_more))) {
            items = new ArrayList<>(attrs.getPassItems());
            items.add(RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_less));
            // Stored on the pass summary so the next SaleAttrsAdapter built for this pass starts
            // expanded.
            summaryVO.setSeeMore(false);
            notifyDataSetChanged();
        } else if (StringUtils.equals(items.get(position), RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_less))) {
            items = attrs.getPassItems().stream().limit(2).collect(Collectors.toList());
            items.add(RAApplication.getInstance().getString(R.string.myaccount_pass_details_see_more));
            summaryVO.setSeeMore(true);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public SaleAttrViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The sale_attr_item root has to be a LinearLayout, or this cast fails.
        LinearLayout view = (LinearLayout) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sale_attr_item, viewGroup, false);
        return new SaleAttrViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SaleAttrViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        SaleAttrViewHolder(View item) {
            super(item);
            // The text view is looked up once per holder and reused for each bound position.
            this.text = item.findViewById(R.id.passItemLabel);
        }
    }
}
