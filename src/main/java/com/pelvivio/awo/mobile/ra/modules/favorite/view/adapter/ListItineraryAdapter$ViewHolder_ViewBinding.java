/*
 * Fills the six view fields of an itinerary row holder, looking each one up by id in the row view
 * with a type check. unbind nulls them again. unbind throws if called twice, because it first
 * clears the holder reference it uses as its guard.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.daimajia.swipe.SwipeLayout;

public class ListItineraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListItineraryAdapter.ViewHolder target;

  @UiThread
  public ListItineraryAdapter$ViewHolder_ViewBinding(ListItineraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception naming the quoted field.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightView'", LinearLayout.class);
    target.pathIndexText = Utils.findRequiredViewAsType(source, R.id.path_index, "field 'pathIndexText'", TextView.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'facilityName'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agencyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItineraryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the null check
    // above.
    this.target = null;

    target.swipeLayout = null;
    target.rightView = null;
    target.pathIndexText = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.agencyName = null;
  }
}
