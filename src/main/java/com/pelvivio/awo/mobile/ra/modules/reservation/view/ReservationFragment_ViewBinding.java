/*
 * Connects ReservationFragment's bound fields to the views under a given root and wires the
 * sign-in button to onSignInClick. The constructor looks up each id with the findRequired helpers,
 * which fail with the quoted field description when a view is missing or of the wrong type. unbind
 * clears every field and the click listener, and it can run only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReservationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then also marks the binding as cleared.
   */
  private ReservationFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View signButtonView;

  @UiThread
  public ReservationFragment_ViewBinding(final ReservationFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sortByTitle = Utils.findRequiredViewAsType(source, R.id.sort_by_title, "field 'sortByTitle'", TextView.class);
    target.orderSpinner = Utils.findRequiredViewAsType(source, R.id.order_spinner, "field 'orderSpinner'", Spinner.class);
    target.signTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'signTitle'", TextView.class);
    View view;
    // The button is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.sign_button, "field 'signButton' and method 'onSignInClick'");
    target.signButton = Utils.castView(view, R.id.sign_button, "field 'signButton'", TextView.class);
    signButtonView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so the login
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignInClick();
      }
    });
    target.signContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'signContent'", LinearLayout.class);
    target.dataContent = Utils.findRequiredViewAsType(source, R.id.data_content, "field 'dataContent'", LinearLayout.class);
    target.pastList = Utils.findRequiredViewAsType(source, R.id.past_list, "field 'pastList'", PullToRefreshListView.class);
    target.currentList = Utils.findRequiredViewAsType(source, R.id.current_list, "field 'currentList'", PullToRefreshListView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sortByTitle = null;
    target.orderSpinner = null;
    target.signTitle = null;
    target.signButton = null;
    target.signContent = null;
    target.dataContent = null;
    target.pastList = null;
    target.currentList = null;
    target.tabLayout = null;

    // Removing the listener drops its reference to the fragment held by the view.
    signButtonView.setOnClickListener(null);
    signButtonView = null;
  }
}
