/*
 * Shows a legend of status colors, each row giving a label and the ic_unavailable icon tinted with
 * that status's color. Each bind builds its own tinted copy of the drawable.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.MapLegendStatusColor;

import java.util.List;

public class StatusColorAdapter extends RecyclerView.Adapter<StatusColorAdapter.ViewHolder> {

    private final Context context;
    private final List<MapLegendStatusColor> colors;

    StatusColorAdapter(Context context, List<MapLegendStatusColor> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(StatusColorAdapter.ViewHolder holder, int position) {
        MapLegendStatusColor status = colors.get(position);
        holder.label.setText(status.getLabel());
        // Every row uses the same base icon; only its tint varies.
        int resId = R.drawable.ic_unavailable;
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
            // newDrawable().mutate() yields a separate copy, so tinting one row does not recolor
            // the shared drawable used by other rows.
            drawable = DrawableCompat.wrap(drawable.getConstantState().newDrawable().mutate());
            // status.getColor() is treated as a color resource id and resolved here, not used as a
            // raw ARGB value.
            int color =	context.getResources().getColor(status.getColor());
            DrawableCompat.setTint(drawable, color);
            holder.icon.setImageDrawable(drawable);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always inflates the vertical row, whose root must be a LinearLayout or the cast throws.
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_site_icon_vertical, parent, false);
        view.setActivated(false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
