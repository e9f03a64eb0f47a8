package com.pelvivio.awo.mobile.ra.common.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.modules.campsite.adapter.MapStyleAdapter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BaseLazyPopupWindow;
import razerdp.util.animation.Direction;
import razerdp.util.animation.b;
import razerdp.util.animation.d_2;

/**
 * A lazily built popup showing map styles in a two-column grid that slides from the bottom.
 */
public class MapStylePopup extends BaseLazyPopupWindow {

    private final MapStyleAdapter adapter;
    private final int animDuration = 300;

    public MapStylePopup(Context context, MapStyleAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // Vertical offset of minus 20dp moves the popup up relative to where it would otherwise be
        // placed.
        P(-AppUtils.dpToPx(20.0F));
        N(0);
    }

    @Override
    public void J(@NonNull @NotNull View contentView) {
        super.J(contentView);
    }

    @Override
    public View s() {
        // The inflated layout root must be a RecyclerView, otherwise this cast fails.
        RecyclerView mapStyleList = (RecyclerView) c(R.layout.list_map_style);
        int padding = AppUtils.dpToPx(10.0F);
        mapStyleList.setPadding(padding, padding, padding, padding);
        GridLayoutManager layoutManager = new GridLayoutManager(g(), 2);
        mapStyleList.setLayoutManager(layoutManager);
        mapStyleList.setAdapter(adapter);
        return mapStyleList;
    }

    /**
     * Show and dismiss animations both use a 300 ms translation relative to the bottom edge.
     */
    @Override
    protected Animation t() {
        return b.a().b(new d_2().e(animDuration).m(Direction.BOTTOM)).c();
    }

    @Override
    protected Animation x() {
        return b.a().b(new d_2().e(animDuration).j(Direction.BOTTOM)).e();
    }
}
