/*
 * Finds the campsite list screen's views in a source view and assigns them to
 * CampsiteListActivity's fields. It wires four clicks: filter, mode switch, site-type footer and
 * back. unbind() undoes all of it exactly once, nulling the fields and removing the four
 * listeners, and throws IllegalStateException if called again.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the campsite list views and its header clicks (the binding butterknife-compiler makes from the annotations).
 */
public class CampsiteListActivity_ViewBinding implements Unbinder {
  private CampsiteListActivity target;

  /**
   * Kept only for unbind(). Back has no field on the activity, so view1 is the only reference to
   * that view.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  @UiThread
  public CampsiteListActivity_ViewBinding(CampsiteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampsiteListActivity_ViewBinding(final CampsiteListActivity target, View source) {
    this.target = target;
    View view;
    // The id and the field name differ, so a rename in the layout must keep frameLayout mapped to
    // gisMapView.
    target.gisMapView = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'gisMapView'", android.widget.FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'mFilterBtn' and method 'gotoFilter'");
    target.mFilterBtn = Utils.castView(view, R.id.img_filter, "field 'mFilterBtn'", android.widget.ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mode_switch, "field 'mModeSwitchBtn' and method 'modeSwitch'");
    target.mModeSwitchBtn = Utils.castView(view, R.id.img_mode_switch, "field 'mModeSwitchBtn'", android.widget.ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeSwitch();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", android.widget.TextView.class);
    // The names cross over: the id tv_footer fills currentSiteType, while the id currentSiteType
    // fills siteTypeContainer, the view whose click calls clickSiteType.
    target.currentSiteType = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'currentSiteType'", android.widget.TextView.class);
    // The layout must hold the pull-to-refresh list class at site_list, or the cast throws.
    target.campsiteList = Utils.findRequiredViewAsType(source, R.id.site_list, "field 'campsiteList'", com.handmark.pulltorefresh.library.PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.currentSiteType, "field 'siteTypeContainer' and method 'clickSiteType'");
    target.siteTypeContainer = Utils.castView(view, R.id.currentSiteType, "field 'siteTypeContainer'", android.view.View.class);
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSiteType();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.site_map, "field 'mapView'", com.pelvivio.awo.mobile.ra.modules.common.SiteMapView.class);
    // Back has only a method binding: the view is found and listened to but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'goBack'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard and the clearing of the field come first, so a second call throws before touching
    // anything.
    CampsiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gisMapView = null;
    target.mFilterBtn = null;
    target.mModeSwitchBtn = null;
    target.mTitle = null;
    target.currentSiteType = null;
    target.campsiteList = null;
    target.siteTypeContainer = null;
    target.mapView = null;

    // Each listener captures the activity; removing them lets the views outlive the binding
    // without holding it.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
