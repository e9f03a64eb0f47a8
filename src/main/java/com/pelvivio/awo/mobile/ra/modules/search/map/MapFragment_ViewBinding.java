/*
 * Binds MapFragment's annotated fields to views in an inflated layout, wires the
 * search-current-area click, and releases all of it on unbind. The constructor looks up each view
 * by id and fails if one is missing or has the wrong type. It keeps the clickable view so that
 * unbind can remove its listener later. A binding can be unbound only once.
 */
package com.pelvivio.awo.mobile.ra.modules.search.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.mapbox.mapboxsdk.maps.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Kept apart from target.searchCurrent so that its listener can still be cleared after the
   * target reference is dropped.
   */
  private View viewSearchCurrent;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field name, when the id is absent or the view has
    // a different type.
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'stateName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.favIconLy = Utils.findRequiredViewAsType(source, R.id.fav_icon_ly, "field 'favIconLy'", FrameLayout.class);
    target.favIcon = Utils.findRequiredViewAsType(source, R.id.fav_icon, "field 'favIcon'", TextView.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.find_next_btn, "field 'findNextBtn'", TextView.class);
    target.findFirstBtn = Utils.findRequiredViewAsType(source, R.id.find_first_btn, "field 'findFirstBtn'", TextView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", IconTextView.class);
    target.facilityDistance = Utils.findRequiredViewAsType(source, R.id.facility_distance, "field 'facilityDistance'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.facilityDetail = Utils.findRequiredViewAsType(source, R.id.facility_detail, "field 'facilityDetail'", RelativeLayout.class);
    // One view backs both the searchCurrent field and the clickSearchCurrentArea handler, so it is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.search_current_area, "field 'searchCurrent' and method 'clickSearchCurrentArea'");
    target.searchCurrent = Utils.castView(view, R.id.search_current_area, "field 'searchCurrent'", TextView.class);
    viewSearchCurrent = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps start a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchCurrentArea();
      }
    });
    target.mapBoxView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapBoxView'", MapView.class);
  }

  /**
   * Clears target first, so a second call throws. It then nulls every view field, and
   * MapFragment's null checks on those fields guard against that state.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facilityIcon = null;
    target.facilityName = null;
    target.stateName = null;
    target.agencyName = null;
    target.favIconLy = null;
    target.favIcon = null;
    target.findNextBtn = null;
    target.findFirstBtn = null;
    target.availability = null;
    target.facilityDistance = null;
    target.ratingBar = null;
    target.facilityDetail = null;
    target.searchCurrent = null;
    target.mapBoxView = null;

    // Removing the listener drops the click path that leads back to the fragment.
    viewSearchCurrent.setOnClickListener(null);
    viewSearchCurrent = null;
  }
}
