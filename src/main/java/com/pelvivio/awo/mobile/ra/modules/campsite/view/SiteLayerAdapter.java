/*
 * Shows one checkbox row per LayerStyle and writes each toggle back into that LayerStyle before
 * reporting it to the owning MapLayerFragment. The list is stored by reference, so check state
 * lives in the caller's LayerStyle objects and survives row recycling. Each change updates the
 * model at once, while the fragment is told one UI-thread turn later.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.LayerStyle;

import java.util.List;

public class SiteLayerAdapter extends RecyclerView.Adapter<SiteLayerAdapter.SiteLayerViewHolder> {

    private MapLayerFragment fragment;
    private List<LayerStyle> styles;

    SiteLayerAdapter(List<LayerStyle> styles, MapLayerFragment fragment) {
        this.styles = styles;
        this.fragment = fragment;
    }

    /**
     * The model is updated immediately, but the fragment callback is posted so it runs after the
     * current check-change dispatch has finished.
     */
    private void onCheckedChanged(LayerStyle layer, CompoundButton buttonView, boolean isChecked) {
        layer.setChecked(isChecked);
        buttonView.post(() -> this.notifyStyleChanged(layer));
    }

    private void notifyStyleChanged(LayerStyle layer) {
        fragment.onLayerStyleChanged(layer);
    }

    @Override
    public void onBindViewHolder(@NonNull SiteLayerAdapter.SiteLayerViewHolder holder, int position) {
        // position indexes styles directly, so the list must not change size without the adapter
        // being notified.
        LayerStyle styleView = styles.get(position);
        holder.checkBox.setText(styleView.getName());
        // Detaching the listener before setChecked stops a recycled holder from firing the
        // previous row's listener and flipping the wrong LayerStyle during binding.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(styleView.isChecked());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                this.onCheckedChanged(styleView, buttonView, isChecked));
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @NonNull
    @Override
    public SiteLayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a LinearLayout or this cast throws.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_site_layer_checkbox, parent, false);
        return new SiteLayerViewHolder(linearLayout);
    }

    static class SiteLayerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The one widget per row; its text and check state both come from the bound LayerStyle.
         */
        CheckBox checkBox;

        SiteLayerViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
