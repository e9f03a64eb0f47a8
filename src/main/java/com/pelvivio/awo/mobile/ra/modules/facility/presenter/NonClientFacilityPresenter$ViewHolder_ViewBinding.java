/*
 * Connects each view field of a NonClientFacilityPresenter.ViewHolder to the matching child of an
 * inflated facility item, and later clears those fields. The constructor looks up every id under
 * the source view, so the layout must contain all ten ids; unbind nulls the same ten fields and
 * works only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.presenter;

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

public class NonClientFacilityPresenter$ViewHolder_ViewBinding implements Unbinder {
  private NonClientFacilityPresenter.ViewHolder target;

  @UiThread
  public NonClientFacilityPresenter$ViewHolder_ViewBinding(NonClientFacilityPresenter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can later clear the same holder.
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another class.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facilityName, "field 'facilityName'", TextView.class);
    target.stateName = Utils.findRequiredViewAsType(source, R.id.stateName, "field 'stateName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // The item root is bound as a plain View with no type check, because only click handling uses
    // it.
    target.itemView = Utils.findRequiredView(source, R.id.facility_item_ly, "field 'itemView'");
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", TextView.class);
    target.favIconLy = Utils.findRequiredViewAsType(source, R.id.favorite_local_ly, "field 'favIconLy'", FrameLayout.class);
    target.favIcon = Utils.findRequiredViewAsType(source, R.id.favorite_local, "field 'favIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonClientFacilityPresenter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the holder.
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
  }
}
