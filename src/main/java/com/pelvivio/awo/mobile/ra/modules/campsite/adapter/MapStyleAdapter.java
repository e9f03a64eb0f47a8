/*
 * Turns a list of map style URLs into tappable tiles, each labelled by a keyword found in its URL
 * and all sharing one drawable. The URL list and the styles list share indexes because the
 * constructor builds styles once in the same order. currentUrl marks the highlighted tile. A tap
 * moves it, redraws every tile and then tells the listener, if one is set.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.MapStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the map styles the site map offers; the current one is marked and a tap reports the
 * chosen style URL.
 */
public class MapStyleAdapter extends RecyclerView.Adapter<MapStyleAdapter.ViewHolder> {

    public interface StyleListener {
        void onStyleSelected(String styleUrl);
    }

    /**
     * Not copied; the labels built in the constructor line up with it only while the caller leaves
     * the list unchanged.
     */
    private final List<String> styleUrls;
    private final List<MapStyle> styles = new ArrayList<>();
    private String currentUrl;
    private StyleListener styleListener;

    public MapStyleAdapter(List<String> styleUrls, String currentUrl) {
        this.styleUrls = styleUrls;
        this.currentUrl = currentUrl;
        for (String url : styleUrls) {
            styles.add(new MapStyle(labelOf(url), R.drawable.screensb_map_button));
        }
    }

    /**
     * The first keyword found wins, so a URL containing both "satellite" and "streets" is labelled
     * Satellite. A URL with none of the three falls back to 3D Buildings.
     */
    private static String labelOf(String url) {
        if (url.contains("satellite")) return "Satellite";
        if (url.contains("outdoors")) return "Outdoors";
        if (url.contains("streets")) return "Streets";
        return "3D Buildings";
    }

    public void setStyleListener(StyleListener styleListener) {
        this.styleListener = styleListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = styleUrls.get(position);
        MapStyle style = styles.get(position);
        holder.label.setText(style.getLabel());
        holder.image.setImageResource(style.getImageResId());
        // Matching is exact string equality, so a currentUrl that is not in the list leaves every
        // tile dimmed at 0.6 alpha.
        holder.itemView.setActivated(url.equals(currentUrl));
        holder.itemView.setAlpha(url.equals(currentUrl) ? 1f : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            // The selection changes before notifyDataSetChanged so every row rebinds against it,
            // and the listener is told last.
            currentUrl = url;
            notifyDataSetChanged();
            if (styleListener != null) {
                styleListener.onStyleSelected(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return styleUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivStyle);
            label = itemView.findViewById(R.id.tvStyle);
        }
    }
}
