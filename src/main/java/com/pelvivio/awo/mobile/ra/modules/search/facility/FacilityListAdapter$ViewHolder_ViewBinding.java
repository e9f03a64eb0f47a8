/*
 * Binds the twelve view fields of a facility row holder to the matching children of a row view,
 * and clears them again. The constructor looks up each id in the source view and casts the result
 * to the field's type. unbind nulls the same fields and may run only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.search.facility;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.joanzapata.iconify.widget.IconTextView;

public class FacilityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks the bindings as cleared.
   */
  private FacilityListAdapter.ViewHolder target;

  @UiThread
  public FacilityListAdapter$ViewHolder_ViewBinding(FacilityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the row has no view with this id or
    // the view has another type, so every id must exist in the row layout.
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'stateName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.availability = Utils.findRequiredViewAsType(source, R.id.facility_availability, "field 'availability'", IconTextView.class);
    target.facilityDistance = Utils.findRequiredViewAsType(source, R.id.facility_distance, "field 'facilityDistance'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.facilityRatingBar, "field 'rating'", RatingBar.class);
    // The holder's itemView is the row's RelativeLayout container, which the holder later resizes.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.facility_item_layout, "field 'itemView'", RelativeLayout.class);
    target.favIconLy = Utils.findRequiredViewAsType(source, R.id.frameFacIcon, "field 'favIconLy'", FrameLayout.class);
    target.favIcon = Utils.findRequiredViewAsType(source, R.id.facility_fav_icon, "field 'favIcon'", TextView.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.facility_find_next, "field 'findNextBtn'", TextView.class);
    target.findFirstBtn = Utils.findRequiredViewAsType(source, R.id.facility_find_first, "field 'findFirstBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null and
    // throws.
    this.target = null;

    target.facilityIcon = null;
    target.facilityName = null;
    target.stateName = null;
    target.agencyName = null;
    target.availability = null;
    target.facilityDistance = null;
    target.rating = null;
    target.itemView = null;
    target.favIconLy = null;
    target.favIcon = null;
    target.findNextBtn = null;
    target.findFirstBtn = null;
  }
}
