/*
 * A popup that shows map style choices from a caller-supplied MapStyleAdapter in a two-column
 * grid. It slides in from the bottom and back out to the bottom. The constructor sets a 20dp
 * upward offset and a transparent background. The content view is built in onCreateContentView,
 * which the lazy base class defers until the content is needed, so the adapter is attached only
 * then.
 */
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
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class MapStylePopup extends BaseLazyPopupWindow {

    private final MapStyleAdapter adapter;
    /**
     * Duration in milliseconds shared by the show and dismiss animations.
     */
    private final int animDuration = 300;

    public MapStylePopup(Context context, MapStyleAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // The negative offset moves the popup 20dp upward from where it would otherwise be placed.
        setOffsetY(-AppUtils.dpToPx(20.0F));
        // Color 0 is fully transparent ARGB, so nothing is drawn behind the popup content.
        setBackgroundColor(0);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View contentView) {
        super.onViewCreated(contentView);
    }

    @Override
    public View onCreateContentView() {
        // The cast requires the root of list_map_style to be a RecyclerView.
        RecyclerView mapStyleList = (RecyclerView) createPopupById(R.layout.list_map_style);
        int padding = AppUtils.dpToPx(10.0F);
        // Adds 10dp of padding on every side around the grid.
        mapStyleList.setPadding(padding, padding, padding, padding);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mapStyleList.setLayoutManager(layoutManager);
        mapStyleList.setAdapter(adapter);
        return mapStyleList;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over animDuration; the dismiss animation below reverses the
        // direction.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().duration(animDuration).from(Direction.BOTTOM)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig().duration(animDuration).to(Direction.BOTTOM)).toDismiss();
    }
}
