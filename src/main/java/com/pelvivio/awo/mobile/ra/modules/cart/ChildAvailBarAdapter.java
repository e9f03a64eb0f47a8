/*
 * Lists sites in a RecyclerView, one row per entry, showing the site's info text and an action
 * button labelled from a string resource. Tapping the button passes that row's site back to the
 * owning CartReviewFragment through openSiteSearch. The list is kept by reference, so changes to
 * it only show after the usual adapter notify calls.
 */
package com.pelvivio.awo.mobile.ra.modules.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteSearchVO;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartReviewFragment;

import java.util.List;
import java.util.Objects;

public class ChildAvailBarAdapter extends RecyclerView.Adapter<ChildAvailBarAdapter.MyViewHolder> {
    private List<SiteSearchVO> sites;

    private CartReviewFragment fragment;

    public ChildAvailBarAdapter(CartReviewFragment fragment, List<SiteSearchVO> siteSearchVOs) {
        this.fragment = fragment;
        this.sites = siteSearchVOs;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView siteInfoView;
        public TextView actionView;

        public MyViewHolder(View view) {
            super(view);
            siteInfoView = view.findViewById(R.id.site_info);
            actionView = view.findViewById(R.id.btn_action);
        }
    }

    private void onSiteClick(SiteSearchVO site, View view) {
        // The clicked view is not used; only the site is forwarded.
        fragment.openSiteSearch(site);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final SiteSearchVO site = sites.get(i);
        viewHolder.siteInfoView.setText(site.getSiteInfo());
        // requireNonNull throws if the fragment is no longer attached to an activity when a row is
        // bound.
        viewHolder.actionView.setText(Objects.requireNonNull(fragment.getActivity()).getString(R.string.label_site_re_search));

        // Binding a recycled holder replaces its listener, so the button always opens the site of
        // its current row.
        viewHolder.actionView.setOnClickListener(view -> onSiteClick(site, view));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast requires the row layout's root to be a LinearLayout, or inflation ends in a
        // ClassCastException.
        LinearLayout v = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_avail_site_bar, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }
}
