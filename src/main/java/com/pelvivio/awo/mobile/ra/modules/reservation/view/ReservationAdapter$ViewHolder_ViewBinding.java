/*
 * Connects the views inside one reservation list row to the fields of
 * ReservationAdapter.ViewHolder and later disconnects them. The constructor looks up each view in
 * the row by its resource id, checks it against the expected widget class and assigns it to the
 * matching holder field. unbind nulls every one of those fields and drops the holder reference.
 * The constructor is marked for the UI thread, and unbind can succeed only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class ReservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, and that null is what
   * marks the bindings as cleared.
   */
  private ReservationAdapter.ViewHolder target;

  @UiThread
  public ReservationAdapter$ViewHolder_ViewBinding(ReservationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row or the view has
    // another class; the quoted text names the field in that error. The ImageView and the two
    // LinearLayouts, ticketInfo and dateInfo, are the only fields that are not TextViews.
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.reservation_list_facility_icon, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.reservation_list_name, "field 'facilityName'", TextView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", TextView.class);
    target.departDate = Utils.findRequiredViewAsType(source, R.id.departDate, "field 'departDate'", TextView.class);
    target.balanceFee = Utils.findRequiredViewAsType(source, R.id.balanceFee, "field 'balanceFee'", TextView.class);
    target.balanceTitle = Utils.findRequiredViewAsType(source, R.id.balanceTitle, "field 'balanceTitle'", TextView.class);
    target.reservationInfo = Utils.findRequiredViewAsType(source, R.id.reservationInfo, "field 'reservationInfo'", TextView.class);
    target.siteInfo = Utils.findRequiredViewAsType(source, R.id.siteInfo, "field 'siteInfo'", TextView.class);
    target.ticketInfo = Utils.findRequiredViewAsType(source, R.id.ticketInfo, "field 'ticketInfo'", LinearLayout.class);
    target.entryDate = Utils.findRequiredViewAsType(source, R.id.entryDate, "field 'entryDate'", TextView.class);
    target.dateInfo = Utils.findRequiredViewAsType(source, R.id.dateInfo, "field 'dateInfo'", LinearLayout.class);
    target.upComing = Utils.findRequiredViewAsType(source, R.id.upcomingLbl, "field 'upComing'", TextView.class);
    target.past = Utils.findRequiredViewAsType(source, R.id.pastLbl, "field 'past'", TextView.class);
    target.reservationType = Utils.findRequiredViewAsType(source, R.id.reservationTypeLbl, "field 'reservationType'", TextView.class);
    target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.checkInBtn, "field 'checkInBtn'", TextView.class);
    target.bookAgainBtn = Utils.findRequiredViewAsType(source, R.id.bookAgainBtn, "field 'bookAgainBtn'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupDescription = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDescription'", TextView.class);
    target.associatedToRes = Utils.findRequiredViewAsType(source, R.id.associatedToRes, "field 'associatedToRes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing of this.target
    // happen before any view field is touched.
    ReservationAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views, so a holder kept after
    // unbinding no longer keeps those views reachable.
    target.facilityIcon = null;
    target.facilityName = null;
    target.arrivalDate = null;
    target.departDate = null;
    target.balanceFee = null;
    target.balanceTitle = null;
    target.reservationInfo = null;
    target.siteInfo = null;
    target.ticketInfo = null;
    target.entryDate = null;
    target.dateInfo = null;
    target.upComing = null;
    target.past = null;
    target.reservationType = null;
    target.checkInBtn = null;
    target.bookAgainBtn = null;
    target.groupName = null;
    target.groupDescription = null;
    target.associatedToRes = null;
  }
}
