/*
 * Looks up every view CampsiteDetailActivity needs by id inside a source view and stores each one
 * in the activity's field. It also wires three clicks: the calendar list to showCalendarView, the
 * alerts tap to alertArrowClick and the book button to onBookClicked. The one-argument constructor
 * searches the window's decor view, so build this after the activity's content view is set.
 * unbind() reverses the work exactly once: it nulls every field, detaches the three listeners and
 * throws if called again. Clicks go through a debouncing listener, so rapid repeat taps are
 * dropped.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the campsite detail views and its calendar, alert and book clicks (the binding butterknife-compiler makes from the annotations).
 */
public class CampsiteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the binding as already spent.
   */
  private CampsiteDetailActivity target;

  /**
   * These keep the clicked views only so unbind() can remove their listeners. The numbers do not
   * follow binding order: the book button is view2 although it is bound first.
   */
  private View view0;
  private View view1;
  private View view2;

  @UiThread
  public CampsiteDetailActivity_ViewBinding(CampsiteDetailActivity target) {
    // The decor view is the search root, so any view in the window can be found, the toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampsiteDetailActivity_ViewBinding(final CampsiteDetailActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change therefore fails here at creation rather than
    // as a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", android.widget.TextView.class);
    target.siteType = Utils.findRequiredViewAsType(source, R.id.site_type, "field 'siteType'", android.widget.TextView.class);
    target.siteLoopName = Utils.findRequiredViewAsType(source, R.id.site_loop_name, "field 'siteLoopName'", android.widget.TextView.class);
    target.siteGroupText = Utils.findRequiredViewAsType(source, R.id.site_group_text, "field 'siteGroupText'", android.widget.TextView.class);
    target.associatedSitesTitle = Utils.findRequiredViewAsType(source, R.id.associated_sites_title, "field 'associatedSitesTitle'", android.widget.TextView.class);
    target.associatedSitesText = Utils.findRequiredViewAsType(source, R.id.associated_sites_text, "field 'associatedSitesText'", android.widget.TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", android.widget.TextView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'detailText'", android.widget.TextView.class);
    // A view with both a field and a click method is looked up once, then cast into the field, so
    // an error message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_book_online, "field 'bookOnline' and method 'onBookClicked'");
    target.bookOnline = Utils.castView(view, R.id.btn_book_online, "field 'bookOnline'", android.widget.Button.class);
    // Kept for unbind(), which clears it last.
    view2 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onBookClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookClicked();
      }
    });
    target.calendarLy = Utils.findRequiredViewAsType(source, R.id.ly_calendar, "field 'calendarLy'", android.widget.RelativeLayout.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.find_next_btn, "field 'findNextBtn'", android.widget.TextView.class);
    // The calendar list is a LinearLayout that is clickable as a whole and opens the calendar
    // view.
    view = Utils.findRequiredView(source, R.id.calendar_list, "field 'calendarList' and method 'showCalendarView'");
    target.calendarList = Utils.castView(view, R.id.calendar_list, "field 'calendarList'", android.widget.LinearLayout.class);
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendarView();
      }
    });
    target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", android.widget.TextView.class);
    target.dateRange = Utils.findRequiredViewAsType(source, R.id.date_range, "field 'dateRange'", android.widget.TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", android.widget.TextView.class);
    // The layout must use ViewPager and CirclePageIndicator here, or a subclass of each, or the
    // cast fails.
    target.photoFlipper = Utils.findRequiredViewAsType(source, R.id.photo_flipper, "field 'photoFlipper'", androidx.viewpager.widget.ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.site_photo_indicator, "field 'indicator'", com.viewpagerindicator.CirclePageIndicator.class);
    target.alertsTitle = Utils.findRequiredViewAsType(source, R.id.alerts_title, "field 'alertsTitle'", android.widget.TextView.class);
    target.alertsText = Utils.findRequiredViewAsType(source, R.id.alerts_text, "field 'alertsText'", android.widget.TextView.class);
    target.notesTitle = Utils.findRequiredViewAsType(source, R.id.note_title, "field 'notesTitle'", android.widget.TextView.class);
    // notesText and priorityAlertsView are WebViews, unlike the other text fields; a layout using
    // TextViews for them fails the cast.
    target.notesText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'notesText'", android.webkit.WebView.class);
    target.pricesTitle = Utils.findRequiredViewAsType(source, R.id.prices_title, "field 'pricesTitle'", android.widget.TextView.class);
    target.pricesText = Utils.findRequiredViewAsType(source, R.id.prices_text, "field 'pricesText'", android.widget.TextView.class);
    target.parentSiteName = Utils.findRequiredViewAsType(source, R.id.parent_site_name, "field 'parentSiteName'", android.widget.TextView.class);
    target.mAlertsCount = Utils.findRequiredViewAsType(source, R.id.priority_alerts_count, "field 'mAlertsCount'", android.widget.TextView.class);
    target.mAlertsLayout = Utils.findRequiredViewAsType(source, R.id.priority_alerts_layout, "field 'mAlertsLayout'", android.widget.LinearLayout.class);
    // Unlike the other two handlers, the alerts tap passes the clicked view on to alertArrowClick.
    view = Utils.findRequiredView(source, R.id.priority_alerts_tap, "field 'mAlertsTap' and method 'alertArrowClick'");
    target.mAlertsTap = Utils.castView(view, R.id.priority_alerts_tap, "field 'mAlertsTap'", android.widget.TextView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertArrowClick(p0);
      }
    });
    target.priorityAlertsViewLayout = Utils.findRequiredViewAsType(source, R.id.priority_alerts_view_layout, "field 'priorityAlertsViewLayout'", android.widget.LinearLayout.class);
    target.priorityAlertsView = Utils.findRequiredViewAsType(source, R.id.priority_alerts_text, "field 'priorityAlertsView'", android.webkit.WebView.class);
    target.priorityAlertsTitle = Utils.findRequiredViewAsType(source, R.id.priority_alert_title, "field 'priorityAlertsTitle'", android.widget.TextView.class);
    target.priorityAlertsImage = Utils.findRequiredViewAsType(source, R.id.priority_alert_image, "field 'priorityAlertsImage'", android.widget.ImageView.class);
    // Like capacity, reserve type and the check-in and check-out times, type of use is bound as a
    // TextView plus its LinearLayout row, so the row can be hidden as a whole.
    target.typeOfUse = Utils.findRequiredViewAsType(source, R.id.type_of_use, "field 'typeOfUse'", android.widget.TextView.class);
    target.typeOfUseView = Utils.findRequiredViewAsType(source, R.id.type_of_use_view, "field 'typeOfUseView'", android.widget.LinearLayout.class);
    target.capacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'capacity'", android.widget.TextView.class);
    target.capacityView = Utils.findRequiredViewAsType(source, R.id.capacity_view, "field 'capacityView'", android.widget.LinearLayout.class);
    target.siteReserveType = Utils.findRequiredViewAsType(source, R.id.site_reserve_type, "field 'siteReserveType'", android.widget.TextView.class);
    target.siteReserveTypeView = Utils.findRequiredViewAsType(source, R.id.site_reserve_type_view, "field 'siteReserveTypeView'", android.widget.LinearLayout.class);
    target.checkInTime = Utils.findRequiredViewAsType(source, R.id.check_in_time, "field 'checkInTime'", android.widget.TextView.class);
    target.checkInTimeView = Utils.findRequiredViewAsType(source, R.id.check_in_time_view, "field 'checkInTimeView'", android.widget.LinearLayout.class);
    target.checkOutTime = Utils.findRequiredViewAsType(source, R.id.check_out_time, "field 'checkOutTime'", android.widget.TextView.class);
    target.checkOutTimeView = Utils.findRequiredViewAsType(source, R.id.check_out_time_view, "field 'checkOutTimeView'", android.widget.LinearLayout.class);
    // If any lookup above throws, earlier fields stay set, later ones stay null, and listeners
    // already attached stay attached.
    target.optionalSection = Utils.findRequiredViewAsType(source, R.id.optional_section, "field 'optionalSection'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    CampsiteDetailActivity target = this.target;
    // A second call fails at once instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no reference to the bound views, and any use of these fields
    // throws NullPointerException.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.siteType = null;
    target.siteLoopName = null;
    target.siteGroupText = null;
    target.associatedSitesTitle = null;
    target.associatedSitesText = null;
    target.detailTitle = null;
    target.detailText = null;
    target.bookOnline = null;
    target.calendarLy = null;
    target.findNextBtn = null;
    target.calendarList = null;
    target.calendarIcon = null;
    target.dateRange = null;
    target.status = null;
    target.photoFlipper = null;
    target.indicator = null;
    target.alertsTitle = null;
    target.alertsText = null;
    target.notesTitle = null;
    target.notesText = null;
    target.pricesTitle = null;
    target.pricesText = null;
    target.parentSiteName = null;
    target.mAlertsCount = null;
    target.mAlertsLayout = null;
    target.mAlertsTap = null;
    target.priorityAlertsViewLayout = null;
    target.priorityAlertsView = null;
    target.priorityAlertsTitle = null;
    target.priorityAlertsImage = null;
    target.typeOfUse = null;
    target.typeOfUseView = null;
    target.capacity = null;
    target.capacityView = null;
    target.siteReserveType = null;
    target.siteReserveTypeView = null;
    target.checkInTime = null;
    target.checkInTimeView = null;
    target.checkOutTime = null;
    target.checkOutTimeView = null;
    target.optionalSection = null;

    // Each anonymous listener captures the target activity, so removing them lets the views
    // outlive the binding without holding the activity.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
