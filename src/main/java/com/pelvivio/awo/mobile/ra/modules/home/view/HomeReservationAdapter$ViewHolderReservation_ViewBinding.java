/*
 * Connects a ViewHolderReservation to the views of one inflated reservation card, and later
 * detaches them. The constructor looks up each field's view under the source view by resource id
 * and assigns it straight into the holder's package-visible fields. unbind then sets all of those
 * fields, and its own target reference, to null. The constructor must run first. unbind can run
 * only once, because a second call finds target already null and throws.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class HomeReservationAdapter$ViewHolderReservation_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null from construction until the first unbind, and this
   * is the only state check unbind makes.
   */
  private HomeReservationAdapter.ViewHolderReservation target;

  @UiThread
  public HomeReservationAdapter$ViewHolderReservation_ViewBinding(
      HomeReservationAdapter.ViewHolderReservation target, View source) {
    this.target = target;

    // Each lookup searches the source view's subtree for the id. The quoted text names the field
    // in the exception Butter Knife raises when the view is absent or is not of the requested
    // class. A card layout missing any of these ids therefore fails here instead of leaving a null
    // field.
    target.tvSpotsName = Utils.findRequiredViewAsType(source, R.id.tv_spots_name, "field 'tvSpotsName'", TextView.class);
    target.tvReservationId = Utils.findRequiredViewAsType(source, R.id.titleCampingSite, "field 'tvReservationId'", TextView.class);
    target.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tv_days_remaining, "field 'tvRemainingDays'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration0, "field 'tvDuration'", TextView.class);
    target.tvDurationUnit = Utils.findRequiredViewAsType(source, R.id.tvDurationUnit, "field 'tvDurationUnit'", TextView.class);
    target.tvCheckInStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvCheckInStatus'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_camping_site, "field 'tvSiteName'", TextView.class);
    // These three fields are declared as plain View, so no cast class is requested.
    target.itemView = Utils.findRequiredView(source, R.id.item_layout, "field 'itemView'");
    target.reservationTitle = Utils.findRequiredView(source, R.id.reservation_title, "field 'reservationTitle'");
    target.reservationInfo = Utils.findRequiredView(source, R.id.reservation_info, "field 'reservationInfo'");
    target.daysTillTrip = Utils.findRequiredViewAsType(source, R.id.daysTillTrip, "field 'daysTillTrip'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.checkInStatus = Utils.findRequiredViewAsType(source, R.id.check_in_status, "field 'checkInStatus'", TextView.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'balanceAmount'", TextView.class);
    target.calendarTv = Utils.findRequiredViewAsType(source, R.id.icCalendar, "field 'calendarTv'", TextView.class);
    target.icCalendar = Utils.findRequiredViewAsType(source, R.id.iconCalendar, "field 'icCalendar'", TextView.class);
    target.checkInBtn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'checkInBtn'", TextView.class);
    target.accessCodesBtn = Utils.findRequiredViewAsType(source, R.id.access_codes, "field 'accessCodesBtn'", TextView.class);
    target.accessCodeCheckInLayout = Utils.findRequiredViewAsType(source, R.id.access_code_check_in_layout, "field 'accessCodeCheckInLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReservationAdapter.ViewHolderReservation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the holder keeps no view of the
    // card alive. A field added to the constructor needs a matching line below.
    target.tvSpotsName = null;
    target.tvReservationId = null;
    target.tvRemainingDays = null;
    target.tvDuration = null;
    target.tvDurationUnit = null;
    target.tvCheckInStatus = null;
    target.tvSiteName = null;
    target.itemView = null;
    target.reservationTitle = null;
    target.reservationInfo = null;
    target.daysTillTrip = null;
    target.duration = null;
    target.checkInStatus = null;
    target.balanceAmount = null;
    target.calendarTv = null;
    target.icCalendar = null;
    target.checkInBtn = null;
    target.accessCodesBtn = null;
    target.accessCodeCheckInLayout = null;
  }
}
