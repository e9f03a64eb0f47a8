/*
 * Binds the SiteMapFragment's map, buttons, card texts and street view image from a source view,
 * and wires the center button to the fragment's centerMap. All fields are looked up by id and must
 * exist with the given types. The center button view is kept separately so unbind can remove its
 * click listener as well as nulling the fields.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.mapbox.mapboxsdk.maps.MapView;

public class SiteMapFragment_ViewBinding implements Unbinder {
  private SiteMapFragment target;

  /**
   * Kept only so unbind can detach the listener that captures target.
   */
  private View centerButton;

  @UiThread
  public SiteMapFragment_ViewBinding(final SiteMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.btnStyle = Utils.findRequiredViewAsType(source, R.id.btnStyle, "field 'btnStyle'", ImageView.class);
    target.btnLayer = Utils.findRequiredViewAsType(source, R.id.btnLayer, "field 'btnLayer'", ImageView.class);
    target.btnLegend = Utils.findRequiredViewAsType(source, R.id.btnLegend, "field 'btnLegend'", ImageView.class);
    // One lookup serves both the btnCenter field and the click handler, which is why the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.btnCenter, "field 'btnCenter' and method 'centerMap'");
    target.btnCenter = Utils.castView(view, R.id.btnCenter, "field 'btnCenter'", ImageView.class);
    centerButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap calls centerMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.centerMap();
      }
    });
    target.siteName = Utils.findRequiredViewAsType(source, R.id.tvSiteNumberLabel, "field 'siteName'", TextView.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.tvAvailableStatus, "field 'available'", TextView.class);
    target.loopName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'loopName'", TextView.class);
    target.siteMapCardLy = Utils.findRequiredViewAsType(source, R.id.llSiteMapCard, "field 'siteMapCardLy'", LinearLayout.class);
    target.streetView = Utils.findRequiredViewAsType(source, R.id.streetView, "field 'streetView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteMapFragment target = this.target;
    // Refuses a second unbind, because target and centerButton are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnStyle = null;
    target.btnLayer = null;
    target.btnLegend = null;
    target.btnCenter = null;
    target.siteName = null;
    target.available = null;
    target.loopName = null;
    target.siteMapCardLy = null;
    target.streetView = null;

    // Removing the listener drops the anonymous class's reference to target; this must precede
    // nulling centerButton.
    centerButton.setOnClickListener(null);
    centerButton = null;
  }
}
