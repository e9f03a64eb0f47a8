/*
 * Connects a HomeFragment to views inside its inflated layout. The constructor looks up each view
 * by id, stores it in a fragment field, and attaches click handlers that call fragment methods.
 * References to the five clickable views are kept here so unbind() can detach their listeners.
 * unbind() must run once, after which the fragment's view fields are null; a second call throws.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.widget.ResizeDrawableTextView;
import com.google.android.gms.ads.AdView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check there uses it to detect a repeated
     * unbind.
     */
    private HomeFragment fragment;
    private View tvSearchView;
    private View mapPinView;
    private View tvShowAllView;
    private View calendarIconView;
    private View ticketIconView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment fragment, View view) {
        // Every required lookup below throws if its id is absent from the layout, and the cast
        // calls throw if the view has another type, so a layout change surfaces on construction
        // rather than at first use.
        this.fragment = fragment;
        // Find the clickable "Search" box view.
        View searchBoxView = Utils.findRequiredView(view, R.id.tv_search, "field 'tvSearch' and method 'clickSearchBox'");
        // Assign view to the fragment's field; the view itself is kept for unbind().
        fragment.tvSearch = Utils.castView(searchBoxView, R.id.tv_search, "field 'tvSearch'", ResizeDrawableTextView.class);
        tvSearchView = searchBoxView;
        // Set onClickListener that calls doClick().
        searchBoxView.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that arrives while an earlier debounced
            // click is still pending, so a quick double tap calls clickSearchBox once.
            @Override
            public void doClick(View clickedView) {
                fragment.clickSearchBox();
            }
        });

        // Find the map pin button view.
        View mapPinImageView = Utils.findRequiredView(view, R.id.map_pin, "field 'mapPin' and method 'clickMapPin'");
        // Assign view to the fragment's field; the view itself is kept for unbind().
        fragment.mapPin = Utils.castView(mapPinImageView, R.id.map_pin, "field 'mapPin'", ImageView.class);
        mapPinView = mapPinImageView;
        // Set onClickListener that calls doClick().
        mapPinImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickMapPin();
            }
        });

        // Views with no click handler are only assigned to fragment fields; nothing is kept for
        // them here, since unbind() only needs to null the field.
        fragment.spotsNear = Utils.findRequiredViewAsType(view, R.id.spots_near, "field 'spotsNear'", LinearLayout.class);

        // Show all locations button.
        View showAllView = Utils.findRequiredView(view, R.id.tv_show_all, "field 'tvShowAll' and method 'showAllLocations'");
        // Assign view to the fragment's field; the view itself is kept for unbind().
        fragment.tvShowAll = Utils.castView(showAllView, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
        tvShowAllView = showAllView;
        // Set onClickListener that calls doClick().
        showAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the other handlers, showAllLocations receives the clicked view itself.
                fragment.showAllLocations(clickedView);
            }
        });

        fragment.myReservations = Utils.findRequiredViewAsType(view, R.id.my_reservations, "field 'myReservations'", LinearLayout.class);
        fragment.spotsKeyword = Utils.findRequiredViewAsType(view, R.id.spots_keyword, "field 'spotsKeyword'", TextView.class);
        fragment.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
        fragment.copyRight = Utils.findRequiredViewAsType(view, R.id.tv_copyright, "field 'copyRight'", TextView.class);
        fragment.mainContainer = Utils.findRequiredViewAsType(view, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
        fragment.myReservationsTxt = Utils.findRequiredViewAsType(view, R.id.reservations, "field 'myReservationsTxt'", TextView.class);
        fragment.myTicketsLayout = Utils.findRequiredViewAsType(view, R.id.mytickets, "field 'myTicketsLayout'", LinearLayout.class);
        fragment.myTickets = Utils.findRequiredViewAsType(view, R.id.my_tickets, "field 'myTickets'", LinearLayout.class);
        fragment.iconCalendarCheck = Utils.findRequiredViewAsType(view, R.id.icon_calendar_check, "field 'iconCalendarCheck'", TextView.class);
        fragment.iconTicket = Utils.findRequiredViewAsType(view, R.id.icon_ticket, "field 'iconTicket'", TextView.class);

        // Calendar icon button.
        calendarIconView = Utils.findRequiredView(view, R.id.calendar_icon, "method 'clickCalendarIcon'");
        // The calendar and ticket icons are bound only for their click methods; the fragment gets
        // no field for them, so their View references live solely in this object.
        calendarIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickCalendarIcon();
            }
        });

        // Ticket icon button.
        ticketIconView = Utils.findRequiredView(view, R.id.ticket_icon, "method 'clickTicketIcon'");
        ticketIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.clickTicketIcon();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment fragment = this.fragment;
        // this.fragment is cleared first, so a second unbind() hits this check and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Drops every view reference the constructor stored in the fragment, so the fragment no
        // longer holds the layout; code reading these fields after unbind() gets null.
        fragment.tvSearch = null;
        fragment.mapPin = null;
        fragment.spotsNear = null;
        fragment.tvShowAll = null;
        fragment.myReservations = null;
        fragment.spotsKeyword = null;
        fragment.adView = null;
        fragment.copyRight = null;
        fragment.mainContainer = null;
        fragment.myReservationsTxt = null;
        fragment.myTicketsLayout = null;
        fragment.myTickets = null;
        fragment.iconCalendarCheck = null;
        fragment.iconTicket = null;

        // Clear click listeners
        tvSearchView.setOnClickListener(null);
        // Each kept view is nulled right after its listener is removed, releasing the anonymous
        // listeners that also referenced the fragment.
        tvSearchView = null;
        mapPinView.setOnClickListener(null);
        mapPinView = null;
        tvShowAllView.setOnClickListener(null);
        tvShowAllView = null;
        calendarIconView.setOnClickListener(null);
        calendarIconView = null;
        ticketIconView.setOnClickListener(null);
        ticketIconView = null;
    }
}
