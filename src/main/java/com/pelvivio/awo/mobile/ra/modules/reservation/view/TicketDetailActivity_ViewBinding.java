/*
 * Connects TicketDetailActivity's annotated view fields to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each id in source and casts the view to the
 * field's type; Utils throws if a view is missing or has the wrong type. The review button's view
 * also gets a click listener that calls tapTicketReview. unbind nulls every field and removes that
 * listener, and it may succeed only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.widget.WrapContentHeightViewPager;
import com.joanzapata.iconify.widget.IconTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  private TicketDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View tapTicketReviewView;

  @UiThread
  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.facilityIcon = Utils.findRequiredViewAsType(source, R.id.facility_image, "field 'facilityIcon'", ImageView.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facility_desc, "field 'facilityName'", TextView.class);
    target.reservationInfo = Utils.findRequiredViewAsType(source, R.id.reservation_info_txt, "field 'reservationInfo'", TextView.class);
    target.paymentContent = Utils.findRequiredViewAsType(source, R.id.payment_view, "field 'paymentContent'", LinearLayout.class);
    target.paymentView = Utils.findRequiredViewAsType(source, R.id.pay_body, "field 'paymentView'", LinearLayout.class);
    target.tourBody = Utils.findRequiredViewAsType(source, R.id.tour_body, "field 'tourBody'", LinearLayout.class);
    target.feeDescription = Utils.findRequiredViewAsType(source, R.id.fee_txt, "field 'feeDescription'", TextView.class);
    target.importantInfo = Utils.findRequiredViewAsType(source, R.id.importantInfo_body, "field 'importantInfo'", WebView.class);
    target.priceContent = Utils.findRequiredViewAsType(source, R.id.price_body, "field 'priceContent'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.reservation_ticket_overlay, "field 'loadingView'", RelativeLayout.class);
    target.bcProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bcProgress'", ProgressBar.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryBtn'", IconTextView.class);
    target.ticketPager = Utils.findRequiredViewAsType(source, R.id.ticket_num_header, "field 'ticketPager'", WrapContentHeightViewPager.class);
    // This view is fetched once and used for both the field and the click handler, so the field
    // and the handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tap_here_submit_bt, "field 'tapTicketReview' and method 'tapTicketReview'");
    target.tapTicketReview = Utils.castView(view, R.id.tap_here_submit_bt, "field 'tapTicketReview'", TextView.class);
    tapTicketReviewView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start the review screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapTicketReview();
      }
    });
    target.ticketIndicator = Utils.findRequiredViewAsType(source, R.id.ticket_page_indicator, "field 'ticketIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    // A second call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.facilityIcon = null;
    target.facilityName = null;
    target.reservationInfo = null;
    target.paymentContent = null;
    target.paymentView = null;
    target.tourBody = null;
    target.feeDescription = null;
    target.importantInfo = null;
    target.priceContent = null;
    target.loadingView = null;
    target.bcProgress = null;
    target.retryBtn = null;
    target.ticketPager = null;
    target.tapTicketReview = null;
    target.ticketIndicator = null;

    // The listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    tapTicketReviewView.setOnClickListener(null);
    tapTicketReviewView = null;
  }
}
