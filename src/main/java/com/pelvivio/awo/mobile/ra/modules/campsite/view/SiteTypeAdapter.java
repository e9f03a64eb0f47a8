/*
 * Lists SiteTypes as rows of name plus icon, taking the icon from a bitmap that MapUtil loads from
 * the type's icon path and falling back to a bundled drawable. compactMode picks both the row
 * layout and the fallback image. The context is used only to resolve the fallback drawable, and
 * the list is read by position without being copied.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.campsite.SiteTypes;
import com.pelvivio.awo.mobile.ra.utils.MapUtil;

import java.util.ArrayList;

public class SiteTypeAdapter extends RecyclerView.Adapter<SiteTypeAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SiteTypes> types;
    private final boolean compactMode;

    /**
     * compactMode is fixed for the adapter's lifetime, so every row shares one layout and one
     * fallback icon.
     */
    SiteTypeAdapter(Context context, ArrayList<SiteTypes> types, boolean compactMode) {
        this.context = context;
        this.types = types;
        this.compactMode = compactMode;
    }

    @Override
    public void onBindViewHolder(SiteTypeAdapter.ViewHolder holder, int position) {
        SiteTypes siteType = types.get(position);
        holder.label.setText(siteType.getName());

        String siteIconPath = siteType.getIconPath();
        Bitmap siteBitmap = null;
        // TextUtils.isEmpty covers both null and "", so such paths skip loading and go straight to
        // the fallback.
        if (!TextUtils.isEmpty(siteIconPath)) {
            siteBitmap = MapUtil.loadIconBitmap(siteIconPath);
        }
        // Both branches set the icon, so a recycled holder never keeps the previous row's image;
        // for example, an empty path in compact mode ends on ic_unavailable_map.
        if (siteBitmap != null) {
            // Display bitmap if it exists
            holder.icon.setImageBitmap(siteBitmap);
        } else {
            // Display drawable icon
            int resId = compactMode ? R.drawable.ic_unavailable_map : R.drawable.ic_unavailable;
            Drawable drawable = AppCompatResources.getDrawable(context, resId);
            holder.icon.setImageDrawable(drawable);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; the compact flag alone chooses the horizontal or standard row,
        // whose root must be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(compactMode ? R.layout.row_site_icon_horizontal : R.layout.row_site_icon, parent, false);
        // Rows start non-activated, so any activated-state styling in the layout shows its default
        // look.
        view.setActivated(false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return types.size();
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
