/*
 * Looks up every view of the facility detail screen by resource id, stores each in the matching
 * field of the activity, and wires the find-campsite row to the activity's findCampsite method.
 * Binding runs once, in a constructor, against either the activity's window decor view or a given
 * root. unbind later clears the same fields and the one listener, and may run only once. Every
 * lookup is required, so a layout that lacks any of these ids, or holds a view of another class
 * there, makes the whole bind throw.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the facility detail views and the find-campsite click (the binding butterknife-compiler makes from the annotations).
 */
public class FacilityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set in the constructor and nulled in unbind,
   * which uses that null to detect a second unbind.
   */
  private FacilityDetailActivity target;

  /**
   * The find-campsite row, kept so unbind can remove its click listener; it is the only view that
   * gets a listener in this binding.
   */
  private View view0;

  /**
   * Activity shortcut that searches the window's decor view, which contains the content view, so
   * it must run after setContentView or every lookup fails and throws.
   */
  @UiThread
  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor; source is the root searched for every id, so a view outside it counts as
   * absent.
   */
  @UiThread
  public FacilityDetailActivity_ViewBinding(final FacilityDetailActivity target, View source) {
    this.target = target;
    // Holds the one view that needs both a field and a listener, between the untyped lookup and
    // the cast.
    View view;
    // findRequiredViewAsType finds the view under source and casts it to the given class; the
    // quoted text is used only in the exception message when the id is absent or the class
    // differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.findCampsite = Utils.findRequiredViewAsType(source, R.id.findCampsite, "field 'findCampsite'", android.widget.TextView.class);
    target.availDatesTxt = Utils.findRequiredViewAsType(source, R.id.availDatesTxt, "field 'availDatesTxt'", android.widget.TextView.class);
    // This row is looked up untyped first because the same view gets both a field and a click
    // listener; the description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.findCampsiteLy, "field 'findCampsiteLy' and method 'findCampsite'");
    // castView checks the class on its own, so a found view that is not a LinearLayout fails here
    // with a message about the field.
    target.findCampsiteLy = Utils.castView(view, R.id.findCampsiteLy, "field 'findCampsiteLy'", android.widget.LinearLayout.class);
    // Saved so unbind can still reach this exact view after the activity's field has been nulled.
    view0 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another debounced
    // click, before the main thread moves on, so a quick double tap calls findCampsite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, the constructor's final parameter, not this.target, so it
        // keeps reaching the activity after unbind nulls the field; only removing the listener in
        // unbind stops these calls.
        target.findCampsite();
      }
    });
    // Alert views: count, tap text, a WebView for the content and the two layouts around it. All
    // are required whatever the data.
    target.mAlertsCount = Utils.findRequiredViewAsType(source, R.id.alerts_count, "field 'mAlertsCount'", android.widget.TextView.class);
    target.mAlertsTap = Utils.findRequiredViewAsType(source, R.id.alerts_tap, "field 'mAlertsTap'", android.widget.TextView.class);
    target.mAlertsWebView = Utils.findRequiredViewAsType(source, R.id.alerts_webview, "field 'mAlertsWebView'", android.webkit.WebView.class);
    target.mAlertsContent = Utils.findRequiredViewAsType(source, R.id.alerts_content, "field 'mAlertsContent'", android.widget.LinearLayout.class);
    target.mAlertsLayout = Utils.findRequiredViewAsType(source, R.id.alerts_layout, "field 'mAlertsLayout'", android.widget.LinearLayout.class);
    // The photo ViewPager and its CirclePageIndicator; the cast needs exactly that library class,
    // or a subclass of it, at this id.
    target.photoFlipper = Utils.findRequiredViewAsType(source, R.id.photo_flipper, "field 'photoFlipper'", androidx.viewpager.widget.ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", com.viewpagerindicator.CirclePageIndicator.class);
    target.facilityName = Utils.findRequiredViewAsType(source, R.id.facilityName, "field 'facilityName'", android.widget.TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", android.widget.TextView.class);
    // Several sections are WebViews rather than TextViews, and the class argument must match the
    // layout: a TextView at one of these ids fails the cast.
    target.overView = Utils.findRequiredViewAsType(source, R.id.over_view, "field 'overView'", android.webkit.WebView.class);
    target.drivingDirection = Utils.findRequiredViewAsType(source, R.id.drivingDirection, "field 'drivingDirection'", android.webkit.WebView.class);
    target.parkSeasonTitle = Utils.findRequiredViewAsType(source, R.id.parkSeasonTitle, "field 'parkSeasonTitle'", android.widget.TextView.class);
    target.seasonDateTitle = Utils.findRequiredViewAsType(source, R.id.seasonDateTitle, "field 'seasonDateTitle'", android.widget.TextView.class);
    target.rateTableTitle = Utils.findRequiredViewAsType(source, R.id.rateTableTitle, "field 'rateTableTitle'", android.widget.TextView.class);
    target.siteTypeTableTitle = Utils.findRequiredViewAsType(source, R.id.site_type_table_title, "field 'siteTypeTableTitle'", android.widget.TextView.class);
    target.parkSeasonTableTitle = Utils.findRequiredViewAsType(source, R.id.parkSeasonTableTitle, "field 'parkSeasonTableTitle'", android.widget.TextView.class);
    target.feeTableTitle = Utils.findRequiredViewAsType(source, R.id.feeTableTitle, "field 'feeTableTitle'", android.widget.TextView.class);
    target.feeView = Utils.findRequiredViewAsType(source, R.id.feeView, "field 'feeView'", android.webkit.WebView.class);
    target.feesCancellationsDescWebview = Utils.findRequiredViewAsType(source, R.id.feesCancellationsDesc_WebView, "field 'feesCancellationsDescWebview'", android.webkit.WebView.class);
    // Containers for the rate, fee and park-season tables. They are cast to LinearLayout, so
    // changing their type in the layout also means changing the class argument here.
    target.rateBody = Utils.findRequiredViewAsType(source, R.id.rateBody, "field 'rateBody'", android.widget.LinearLayout.class);
    target.feeTableView = Utils.findRequiredViewAsType(source, R.id.feeTableView, "field 'feeTableView'", android.widget.LinearLayout.class);
    target.parkSeasonView = Utils.findRequiredViewAsType(source, R.id.parkSeasonView, "field 'parkSeasonView'", android.widget.LinearLayout.class);
    target.overviewTitle = Utils.findRequiredViewAsType(source, R.id.overview_title, "field 'overviewTitle'", android.widget.TextView.class);
    // The androidx RecyclerView class is required, so a RecyclerView from another package at this
    // id would fail the cast.
    target.amenitieRecyclerView = Utils.findRequiredViewAsType(source, R.id.amenities_recycler_view, "field 'amenitieRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.parkSeasonNoteWebview = Utils.findRequiredViewAsType(source, R.id.park_season_note_webview, "field 'parkSeasonNoteWebview'", android.webkit.WebView.class);
    // Although the field name ends in Layout, the view at park_season_note_title is cast to
    // TextView, so the layout must declare a TextView there.
    target.parkSeasonNoteTitleLayout = Utils.findRequiredViewAsType(source, R.id.park_season_note_title, "field 'parkSeasonNoteTitleLayout'", android.widget.TextView.class);
    target.importantTitle = Utils.findRequiredViewAsType(source, R.id.important_title, "field 'importantTitle'", android.widget.TextView.class);
    target.importantView = Utils.findRequiredViewAsType(source, R.id.important_view, "field 'importantView'", android.webkit.WebView.class);
    target.notesTitle = Utils.findRequiredViewAsType(source, R.id.notes_title, "field 'notesTitle'", android.widget.TextView.class);
    target.notesView = Utils.findRequiredViewAsType(source, R.id.notes_view, "field 'notesView'", android.webkit.WebView.class);
    // Three footnote TextViews, one at a separate _ks id; each id must be in the layout regardless
    // of which footnote is used.
    target.campFeeFootnotes1 = Utils.findRequiredViewAsType(source, R.id.camp_fee_footnotes1, "field 'campFeeFootnotes1'", android.widget.TextView.class);
    target.campFeeFootnotes1Ks = Utils.findRequiredViewAsType(source, R.id.camp_fee_footnotes1_ks, "field 'campFeeFootnotes1Ks'", android.widget.TextView.class);
    target.campFeeFootnotes2 = Utils.findRequiredViewAsType(source, R.id.camp_fee_footnotes2, "field 'campFeeFootnotes2'", android.widget.TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.addressTitle, "field 'addressTitle'", android.widget.TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", android.widget.TextView.class);
    // findFirstBtn and findNextBtn are cast to TextView, not Button, and this binding attaches no
    // listener to either.
    target.findFirstBtn = Utils.findRequiredViewAsType(source, R.id.findFirstBtn, "field 'findFirstBtn'", android.widget.TextView.class);
    target.findNextBtn = Utils.findRequiredViewAsType(source, R.id.findNextBtn, "field 'findNextBtn'", android.widget.TextView.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phoneTitle, "field 'phoneTitle'", android.widget.TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", android.widget.TextView.class);
    target.descriptionWebView = Utils.findRequiredViewAsType(source, R.id.description_webview, "field 'descriptionWebView'", android.webkit.WebView.class);
    target.bookingWindowWebView = Utils.findRequiredViewAsType(source, R.id.booking_window_WebView, "field 'bookingWindowWebView'", android.webkit.WebView.class);
    // Booking window views: a WebView plus title and content layouts, for both the full part and
    // the summary part.
    target.bookingWindowContentLayout = Utils.findRequiredViewAsType(source, R.id.booking_window_content_Layout, "field 'bookingWindowContentLayout'", android.widget.LinearLayout.class);
    target.bookingWindowSummaryContentLayout = Utils.findRequiredViewAsType(source, R.id.booking_window_summary_content_Layout, "field 'bookingWindowSummaryContentLayout'", android.widget.LinearLayout.class);
    target.bookingWindowSummaryTitleLayout = Utils.findRequiredViewAsType(source, R.id.booking_window_summary_title_Layout, "field 'bookingWindowSummaryTitleLayout'", android.widget.LinearLayout.class);
    target.bookingWindowTitleLayout = Utils.findRequiredViewAsType(source, R.id.booking_window_title_Layout, "field 'bookingWindowTitleLayout'", android.widget.LinearLayout.class);
    target.mCampsitesMapTxt = Utils.findRequiredViewAsType(source, R.id.campsites_map_txt, "field 'mCampsitesMapTxt'", android.widget.TextView.class);
    // The field name svLayout differs from its id facility_scroll_view; only the id matters for
    // the lookup.
    target.svLayout = Utils.findRequiredViewAsType(source, R.id.facility_scroll_view, "field 'svLayout'", androidx.core.widget.NestedScrollView.class);
    // From here most sections come as a title layout and a content layout with paired ids, and
    // both ids must stay in the layout even when a section is hidden.
    target.amenitiesTitleLayout = Utils.findRequiredViewAsType(source, R.id.amenities_title_Layout, "field 'amenitiesTitleLayout'", android.widget.LinearLayout.class);
    target.amenitiesContentLayout = Utils.findRequiredViewAsType(source, R.id.amenities_content_Layout, "field 'amenitiesContentLayout'", android.widget.LinearLayout.class);
    target.descriptionContentLayout = Utils.findRequiredViewAsType(source, R.id.description_content_Layout, "field 'descriptionContentLayout'", android.widget.LinearLayout.class);
    target.descriptionTitleLayout = Utils.findRequiredViewAsType(source, R.id.description_title_Layout, "field 'descriptionTitleLayout'", android.widget.LinearLayout.class);
    target.feesCancellationsTitleLayout = Utils.findRequiredViewAsType(source, R.id.fees_cancellations_title_Layout, "field 'feesCancellationsTitleLayout'", android.widget.LinearLayout.class);
    target.feesCancellationsContentLayout = Utils.findRequiredViewAsType(source, R.id.fees_cancellations_content_Layout, "field 'feesCancellationsContentLayout'", android.widget.LinearLayout.class);
    target.directionsTitleLayout = Utils.findRequiredViewAsType(source, R.id.directions_title_Layout, "field 'directionsTitleLayout'", android.widget.LinearLayout.class);
    target.directionsContentLayout = Utils.findRequiredViewAsType(source, R.id.directions_content_Layout, "field 'directionsContentLayout'", android.widget.LinearLayout.class);
    target.contactInfoTitleLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_title_Layout, "field 'contactInfoTitleLayout'", android.widget.LinearLayout.class);
    target.contactInfoContentLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_content_Layout, "field 'contactInfoContentLayout'", android.widget.LinearLayout.class);
    // additionalInfo is a WebView bound from additional_info_WebView, next to its section's title
    // and content layouts.
    target.additionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_info_WebView, "field 'additionalInfo'", android.webkit.WebView.class);
    target.additionalInfoTitleLayout = Utils.findRequiredViewAsType(source, R.id.additional_info_title_Layout, "field 'additionalInfoTitleLayout'", android.widget.LinearLayout.class);
    target.additionalInfoContentLayout = Utils.findRequiredViewAsType(source, R.id.additional_info_content_Layout, "field 'additionalInfoContentLayout'", android.widget.LinearLayout.class);
    target.eventWebview = Utils.findRequiredViewAsType(source, R.id.event_webview, "field 'eventWebview'", android.webkit.WebView.class);
    target.eventTitleLayout = Utils.findRequiredViewAsType(source, R.id.event_title_Layout, "field 'eventTitleLayout'", android.widget.LinearLayout.class);
    target.eventContentLayout = Utils.findRequiredViewAsType(source, R.id.event_content_Layout, "field 'eventContentLayout'", android.widget.LinearLayout.class);
    // Site-group views, ending with their RecyclerView list. siteGroupsBookIcon is cast to
    // TextView, so an ImageView at that id would fail.
    target.siteGroupsBookNow = Utils.findRequiredViewAsType(source, R.id.site_groups_book_now, "field 'siteGroupsBookNow'", android.widget.TextView.class);
    target.siteGroupsDesc = Utils.findRequiredViewAsType(source, R.id.siteGroupsDesc, "field 'siteGroupsDesc'", android.widget.TextView.class);
    target.siteGroupsBookNowLy = Utils.findRequiredViewAsType(source, R.id.site_groups_book_now_ly, "field 'siteGroupsBookNowLy'", android.widget.LinearLayout.class);
    target.siteGroupsBookIcon = Utils.findRequiredViewAsType(source, R.id.siteGroupsBookIcon, "field 'siteGroupsBookIcon'", android.widget.TextView.class);
    target.siteGroupsLy = Utils.findRequiredViewAsType(source, R.id.site_groups_ly, "field 'siteGroupsLy'", android.widget.LinearLayout.class);
    target.siteGroupsTitleLy = Utils.findRequiredViewAsType(source, R.id.site_groups_title_ly, "field 'siteGroupsTitleLy'", android.widget.LinearLayout.class);
    target.siteGroupsContentLy = Utils.findRequiredViewAsType(source, R.id.site_groups_content_ly, "field 'siteGroupsContentLy'", android.widget.LinearLayout.class);
    // Last lookup. If an earlier one threw, the fields already assigned stay set on the activity,
    // and no binding object is returned that could clear them.
    target.siteGroupsList = Utils.findRequiredViewAsType(source, R.id.site_groups_list, "field 'siteGroupsList'", androidx.recyclerview.widget.RecyclerView.class);
  }

  /**
   * Drops every view reference the binding gave the activity, then detaches the click listener. It
   * may be called at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be nulled through it after this.target is cleared.
    FacilityDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the listener's closure still refers to the activity until it is removed at
    // the end.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so a field added there needs a
    // matching line here.
    target.toolbar = null;
    target.findCampsite = null;
    target.availDatesTxt = null;
    target.findCampsiteLy = null;
    target.mAlertsCount = null;
    target.mAlertsTap = null;
    target.mAlertsWebView = null;
    target.mAlertsContent = null;
    target.mAlertsLayout = null;
    target.photoFlipper = null;
    target.indicator = null;
    target.facilityName = null;
    target.statusView = null;
    target.overView = null;
    target.drivingDirection = null;
    target.parkSeasonTitle = null;
    target.seasonDateTitle = null;
    target.rateTableTitle = null;
    target.siteTypeTableTitle = null;
    target.parkSeasonTableTitle = null;
    target.feeTableTitle = null;
    target.feeView = null;
    target.feesCancellationsDescWebview = null;
    target.rateBody = null;
    target.feeTableView = null;
    target.parkSeasonView = null;
    target.overviewTitle = null;
    target.amenitieRecyclerView = null;
    target.parkSeasonNoteWebview = null;
    target.parkSeasonNoteTitleLayout = null;
    target.importantTitle = null;
    target.importantView = null;
    target.notesTitle = null;
    target.notesView = null;
    target.campFeeFootnotes1 = null;
    target.campFeeFootnotes1Ks = null;
    target.campFeeFootnotes2 = null;
    target.addressTitle = null;
    target.addressText = null;
    target.findFirstBtn = null;
    target.findNextBtn = null;
    target.phoneTitle = null;
    target.phoneText = null;
    target.descriptionWebView = null;
    target.bookingWindowWebView = null;
    target.bookingWindowContentLayout = null;
    target.bookingWindowSummaryContentLayout = null;
    target.bookingWindowSummaryTitleLayout = null;
    target.bookingWindowTitleLayout = null;
    target.mCampsitesMapTxt = null;
    target.svLayout = null;
    target.amenitiesTitleLayout = null;
    target.amenitiesContentLayout = null;
    target.descriptionContentLayout = null;
    target.descriptionTitleLayout = null;
    target.feesCancellationsTitleLayout = null;
    target.feesCancellationsContentLayout = null;
    target.directionsTitleLayout = null;
    target.directionsContentLayout = null;
    target.contactInfoTitleLayout = null;
    target.contactInfoContentLayout = null;
    target.additionalInfo = null;
    target.additionalInfoTitleLayout = null;
    target.additionalInfoContentLayout = null;
    target.eventWebview = null;
    target.eventTitleLayout = null;
    target.eventContentLayout = null;
    target.siteGroupsBookNow = null;
    target.siteGroupsDesc = null;
    target.siteGroupsBookNowLy = null;
    target.siteGroupsBookIcon = null;
    target.siteGroupsLy = null;
    target.siteGroupsTitleLy = null;
    target.siteGroupsContentLy = null;
    target.siteGroupsList = null;

    // Removes the listener so a late tap cannot reach the activity through the captured target.
    // view0 is never null here, because the constructor either set it or threw.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
