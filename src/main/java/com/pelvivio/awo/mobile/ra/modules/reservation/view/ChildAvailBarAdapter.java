/*
 * Shows a list of sites as RecyclerView rows, each with its info text and a select button that
 * passes that row's site back to the owning ReservationDetailActivity.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteSearchVO;

import java.util.List;

/**
 * Cards for use with a RecyclerView on the reservation detail view.
 */
public class ChildAvailBarAdapter extends RecyclerView.Adapter<ChildAvailBarAdapter.MyViewHolder> {

    /**
     * Receives the selection callback and is held for the adapter's lifetime.
     */
    private ReservationDetailActivity activity;
    /**
     * Used as given, not copied. The row count and the row contents follow this list.
     */
    private List<SiteSearchVO> siteList;

    public ChildAvailBarAdapter(List<SiteSearchVO> siteList, ReservationDetailActivity activity) {

        this.activity = activity;
        this.siteList = siteList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView siteInfoText, selectButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder and reused each time the holder is bound again.
            siteInfoText = itemView.findViewById(R.id.childInfoText);
            selectButton = itemView.findViewById(R.id.childSelectButton);
        }
    }


    /**
     * Passes null as the first argument and the site as the second; the clicked view v is not
     * used.
     */
    private void onSiteClicked(SiteSearchVO siteSearchVO, View v) {
        activity.onCampsiteSelected(null, siteSearchVO);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SiteSearchVO siteSearchVO = siteList.get(position);

        holder.siteInfoText.setText(siteSearchVO.getSiteInfo());
        // The button label is read from the application's resources on every bind.
        holder.selectButton.setText(RAApplication.getInstance().getString(R.string.select));
        // A new listener replaces the one from the holder's previous row, so a reused button
        // always selects its current site.
        holder.selectButton.setOnClickListener(view -> onSiteClicked(siteSearchVO, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of card_availability_bar_child to be a LinearLayout.
        LinearLayout layoutView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_availability_bar_child, parent, false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return siteList.size();
    }
}
