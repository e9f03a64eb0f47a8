/*
 * Connects a ViewHolderTicket to the views of one inflated ticket card by resource id, and clears
 * them again on unbind. The constructor must run before unbind. unbind works only once, because a
 * second call finds target already null and throws.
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

public class HomeReservationAdapter$ViewHolderTicket_ViewBinding implements Unbinder {
  private HomeReservationAdapter.ViewHolderTicket target;

  @UiThread
  public HomeReservationAdapter$ViewHolderTicket_ViewBinding(HomeReservationAdapter.ViewHolderTicket target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes Butter Knife throw with the quoted field
    // name instead of leaving the field null.
    target.tvSpotsName = Utils.findRequiredViewAsType(source, R.id.tv_spots_name, "field 'tvSpotsName'", TextView.class);
    target.tvReservationId = Utils.findRequiredViewAsType(source, R.id.titleCampingSite, "field 'tvReservationId'", TextView.class);
    // itemView is declared as a plain View, so it is looked up without a cast.
    target.itemView = Utils.findRequiredView(source, R.id.item_layout, "field 'itemView'");
    target.ticketContent = Utils.findRequiredViewAsType(source, R.id.ticket_content, "field 'ticketContent'", LinearLayout.class);
    target.balanceAmount = Utils.findRequiredViewAsType(source, R.id.balance_amount, "field 'balanceAmount'", TextView.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_camping_site, "field 'tvSiteName'", TextView.class);
    target.ticketDate1 = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'ticketDate1'", TextView.class);
    target.ticketName1 = Utils.findRequiredViewAsType(source, R.id.ticketName1, "field 'ticketName1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReservationAdapter.ViewHolderTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one, so no view of the card stays referenced
    // after unbind.
    target.tvSpotsName = null;
    target.tvReservationId = null;
    target.itemView = null;
    target.ticketContent = null;
    target.balanceAmount = null;
    target.tvSiteName = null;
    target.ticketDate1 = null;
    target.ticketName1 = null;
  }
}
