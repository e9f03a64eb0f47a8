/*
 * Shows the map legend as a dialog with two tabs that share one site-type grid. Choosing a tab
 * refills that grid from one of two lists and shows or hides the fixed availability-colour grid.
 * newInstance stores the lists, onCreateView binds the views, fills the colour grid once and opens
 * on the Sites tab, and onDestroyView releases the binding.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.MapLegendStatusColor;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteTypes;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Legend of the GIS site map: the "Sites" tab lists the availability colours and the site types,
 * the "Amenities" tab the amenity marker types.
 */
public class MapLegendFragment extends DialogFragment {

    /**
     * These view fields are read only after ButterKnife.bind has run in onCreateView, and
     * onDestroyView releases them through the unbinder.
     */
    LinearLayout mapLegendHeader;
    View topView;
    MapLegendItem sitesLayout;
    MapLegendItem amenitiesLayout;
    TextView statusColor;
    TextView siteType;
    RecyclerView rvStatusColor;
    RecyclerView rvSiteType;

    /**
     * Both lists start empty and change only when newInstance gets a non-null list, so showSites
     * never passes a null list to the adapter.
     */
    private ArrayList<SiteTypes> siteTypes = new ArrayList<>();
    private ArrayList<SiteTypes> legendSiteTypes = new ArrayList<>();
    private Unbinder unbinder;

    public static MapLegendFragment newInstance(ArrayList<SiteTypes> siteTypes, ArrayList<SiteTypes> legendSiteTypes) {
        MapLegendFragment fragment = new MapLegendFragment();
        // The caller's list object is kept as is, so later changes to it show the next time a tab
        // is chosen.
        if (siteTypes != null) fragment.siteTypes = siteTypes;
        if (legendSiteTypes != null) fragment.legendSiteTypes = legendSiteTypes;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_legend, container, false);
        unbinder = ButterKnife.bind(this, view);
        rvStatusColor.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvStatusColor.setAdapter(new StatusColorAdapter(getContext(), Arrays.asList(
                new MapLegendStatusColor(getString(R.string.status_available), R.color.deep_green),
                new MapLegendStatusColor(getString(R.string.status_unavailable), R.color.colorGray))));
        // Only the layout manager is set here; the adapter comes from showSites, which builds a
        // new one on each tab switch.
        rvSiteType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sitesLayout.setOnClickListener(v -> showSites(true));
        amenitiesLayout.setOnClickListener(v -> showSites(false));
        topView.setOnClickListener(v -> dismiss());
        // Opens on the Sites tab and gives rvSiteType its first adapter, since it has none before
        // this call.
        showSites(true);
        return view;
    }

    private void showSites(boolean sites) {
        sitesLayout.setActivated(sites);
        amenitiesLayout.setActivated(!sites);
        sitesLayout.setAlpha(sites ? 1f : 0.5f);
        amenitiesLayout.setAlpha(sites ? 0.5f : 1f);
        statusColor.setVisibility(sites ? View.VISIBLE : View.GONE);
        rvStatusColor.setVisibility(sites ? View.VISIBLE : View.GONE);
        // The last argument is true only on the Amenities tab, where legendSiteTypes is shown
        // instead of siteTypes.
        rvSiteType.setAdapter(new SiteTypeAdapter(getContext(), sites ? siteTypes : legendSiteTypes, !sites));
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second onDestroyView a no-op instead of unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
