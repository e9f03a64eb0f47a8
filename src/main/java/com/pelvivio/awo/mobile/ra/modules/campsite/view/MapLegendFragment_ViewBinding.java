/*
 * Binds eight views from a source view into the fields of a MapLegendFragment and clears them
 * again on unbind. The constructor looks each view up by id through ButterKnife's Utils, which
 * throws if a required view is absent or has the wrong type. The target is kept only so that
 * unbind can null the same eight fields, and a second unbind is refused.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class MapLegendFragment_ViewBinding implements Unbinder {
  private MapLegendFragment target;

  @UiThread
  public MapLegendFragment_ViewBinding(MapLegendFragment target, View source) {
    this.target = target;

    target.mapLegendHeader = Utils.findRequiredViewAsType(source, R.id.llMapLegendHeader, "field 'mapLegendHeader'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.topPanel, "field 'topView'");
    // sitesLayout and amenitiesLayout are cast to MapLegendItem, so the layout must declare these
    // ids as that custom view or the lookup throws.
    target.sitesLayout = Utils.findRequiredViewAsType(source, R.id.sitesLayout, "field 'sitesLayout'", MapLegendItem.class);
    target.amenitiesLayout = Utils.findRequiredViewAsType(source, R.id.amenitiesLayout, "field 'amenitiesLayout'", MapLegendItem.class);
    target.statusColor = Utils.findRequiredViewAsType(source, R.id.tvStatusColor, "field 'statusColor'", TextView.class);
    target.siteType = Utils.findRequiredViewAsType(source, R.id.tvSiteType, "field 'siteType'", TextView.class);
    target.rvStatusColor = Utils.findRequiredViewAsType(source, R.id.rvStatusColor, "field 'rvStatusColor'", RecyclerView.class);
    target.rvSiteType = Utils.findRequiredViewAsType(source, R.id.rvSiteType, "field 'rvSiteType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLegendFragment target = this.target;
    // Clearing this.target before the fields makes unbind one-shot: a second call sees null and
    // throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapLegendHeader = null;
    target.topView = null;
    target.sitesLayout = null;
    target.amenitiesLayout = null;
    target.statusColor = null;
    target.siteType = null;
    target.rvStatusColor = null;
    target.rvSiteType = null;
  }
}
