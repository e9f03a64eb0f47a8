/*
 * Binds each view field of a HomeFacilityAdapter.ViewHolder to the child with the matching id
 * under a source view, and clears those fields again on unbind. The constructor looks up all
 * twelve ids in one pass. Unbind nulls the same twelve fields and drops its reference to the
 * holder, so each binding can be released only once.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class HomeFacilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private HomeFacilityAdapter.ViewHolder target;

  @UiThread
  public HomeFacilityAdapter$ViewHolder_ViewBinding(HomeFacilityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string is only a description used in the exception message when the id is missing
    // from source or the view has the wrong type.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.facility_preview, "field 'ivPreview'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'stateName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // Looked up without a type check because the target field is a plain View.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", TextView.class);
    target.favIconLy = Utils.findRequiredViewAsType(source, R.id.favorite_ly, "field 'favIconLy'", FrameLayout.class);
    target.favIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favIcon'", TextView.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.find_next_btn, "field 'findNextBtn'", TextView.class);
    target.findFirstBtn = Utils.findRequiredViewAsType(source, R.id.find_first_btn, "field 'findFirstBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFacilityAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.ivPreview = null;
    target.facilityName = null;
    target.stateName = null;
    target.agencyName = null;
    target.rating = null;
    target.distance = null;
    target.itemView = null;
    target.availability = null;
    target.favIconLy = null;
    target.favIcon = null;
    target.findNextBtn = null;
    target.findFirstBtn = null;
  }
}
