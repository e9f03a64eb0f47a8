/*
 * Looks up the home screen's views in a given root view, stores them in the activity's fields, and
 * routes taps on the scan, filter, menu and logo views to the activity's matching click methods.
 * The constructor does every lookup at once. A missing id or a view of the wrong type makes the
 * lookup throw, so the layout and the field types must match. The four clickable views are also
 * kept here so that unbind can detach their listeners. Unbind clears every field it set and may
 * run only once per binding.
 */
package com.pelvivio.awo.mobile.ra.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null check is what rejects a second unbind call.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the target's own field is cleared
   * separately.
   */
  private View actionScanView;

  private View filterView;

  private View actionMenuView;

  private View logoView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    // The description string appears only in the exception message if the view is absent; castView
    // then checks the same view against ImageView.
    view = Utils.findRequiredView(source, R.id.action_scan, "field 'actionScan' and method 'clickScan'");
    target.actionScan = Utils.castView(view, R.id.action_scan, "field 'actionScan'", ImageView.class);
    actionScanView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished the previous one, so a quick double tap calls clickScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_filter, "field 'filter' and method 'clickFilter'");
    target.filter = Utils.castView(view, R.id.action_filter, "field 'filter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_menu, "field 'actionMenu' and method 'clickMenu'");
    target.actionMenu = Utils.castView(view, R.id.action_menu, "field 'actionMenu'", ImageView.class);
    actionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'clickLogo'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogo();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a plain View, so no type check applies here.
    target.menuContainer = Utils.findRequiredView(source, R.id.menu_container, "field 'menuContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.actionScan = null;
    target.filter = null;
    target.actionMenu = null;
    target.toolbar = null;
    target.logo = null;
    target.tvTitle = null;
    target.menuContainer = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that point at the activity.
    actionScanView.setOnClickListener(null);
    actionScanView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    actionMenuView.setOnClickListener(null);
    actionMenuView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
