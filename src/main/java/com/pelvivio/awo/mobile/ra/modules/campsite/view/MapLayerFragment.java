/*
 * A dialog listing layer categories, each a switch with a nested list of its layer styles. The
 * fragment and the map share the same SiteLayerVO objects: switches write their state straight
 * into them. Every change then sends the whole list back to SiteMapFragment, followed by
 * applyFilters. Flipping a category switch sets every style in that category to the same state
 * before the map is updated.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerStyle;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteLayerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer toggles of the GIS site map: per category a switch and a checkbox per layer style; every
 * change is handed to the map, which filters its features again.
 */
public class MapLayerFragment extends DialogFragment {

    /**
     * Null unless passed to newInstance; onLayerStyleChanged then updates the layer objects
     * without reaching a map.
     */
    private SiteMapFragment mapFragment;
    /**
     * Starts empty, so a null list passed to newInstance gives an empty dialog and getItemCount
     * returns 0.
     */
    private List<SiteLayerVO> siteLayers = new ArrayList<>();

    public static MapLayerFragment newInstance(SiteMapFragment mapFragment, List<SiteLayerVO> siteLayers) {
        MapLayerFragment fragment = new MapLayerFragment();
        fragment.mapFragment = mapFragment;
        if (siteLayers != null) fragment.siteLayers = siteLayers;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_layer, container, false);
        RecyclerView layers = view.findViewById(R.id.rvLayers);
        layers.setLayoutManager(new LinearLayoutManager(getContext()));
        layers.setAdapter(new CategoryAdapter());
        return view;
    }

    /**
     * Called by SiteLayerAdapter after a layer style was checked or unchecked.
     */
    public void onLayerStyleChanged(LayerStyle layerStyle) {
        // The whole list is pushed each time, so the map sees the state of every style at once,
        // not just the one that changed.
        if (mapFragment != null) {
            mapFragment.setSiteLayers(siteLayers);
            mapFragment.applyFilters();
        }
    }

    private void onCategorySwitched(SiteLayerVO siteLayer, boolean checked) {
        // Every style in the category takes the switch's value, overriding checks made on
        // individual styles before.
        siteLayer.setSwitchChecked(checked);
        for (LayerStyle style : siteLayer.getLayerStyles()) {
            style.setSwitchBtnChecked(checked);
        }
        // Called with null because no single style changed.
        onLayerStyleChanged(null);
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
        @NonNull
        @Override
        public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_map_layer_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
            SiteLayerVO siteLayer = siteLayers.get(position);
            // The listener is cleared before setChecked, so rebinding a recycled row does not fire
            // onCategorySwitched for the layer that row showed before.
            holder.categorySwitch.setOnCheckedChangeListener(null);
            // A layer without a type gets an empty label instead of failing.
            holder.categorySwitch.setText(siteLayer.getType() == null ? "" : siteLayer.getType().getId());
            holder.categorySwitch.setChecked(siteLayer.isSwitchChecked());
            holder.categorySwitch.setOnCheckedChangeListener((button, checked) -> onCategorySwitched(siteLayer, checked));
            holder.styles.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            // Each bind creates a fresh style adapter and hands it this fragment, which
            // SiteLayerAdapter calls back through onLayerStyleChanged.
            holder.styles.setAdapter(new SiteLayerAdapter(siteLayer.getLayerStyles(), MapLayerFragment.this));
        }

        @Override
        public int getItemCount() {
            return siteLayers.size();
        }
    }

    private static class CategoryHolder extends RecyclerView.ViewHolder {
        final SwitchCompat categorySwitch;
        final RecyclerView styles;

        CategoryHolder(View itemView) {
            super(itemView);
            categorySwitch = itemView.findViewById(R.id.switchCategory);
            styles = itemView.findViewById(R.id.rvCategoryLayers);
        }
    }
}
