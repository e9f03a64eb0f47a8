/*
 * Looks up this activity's pager and indicator views and stores them in its fields. unbind later
 * clears them, and a second unbind throws.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TicketReviewActivity_ViewBinding implements Unbinder {
  private TicketReviewActivity target;

  @UiThread
  public TicketReviewActivity_ViewBinding(TicketReviewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type, and the quoted field name appears in
    // that error message.
    target.ticketPager = Utils.findRequiredViewAsType(source, R.id.ticket_pager, "field 'ticketPager'", ViewPager.class);
    target.ticketIndicator = Utils.findRequiredViewAsType(source, R.id.ticket_indicator, "field 'ticketIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketReviewActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.ticketPager = null;
    target.ticketIndicator = null;
  }
}
