/*
 * Looks up each menu entry of the navigation popup under a given root view, stores it in the
 * popup's field and attaches a debounced click listener that calls the matching popup method. One
 * view per clickable entry is also kept here, so unbind can null the popup's fields and then strip
 * the listeners. unbind may run only once. The title view gets a field but no listener, and the
 * purchases entry gets a listener but no field.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivio.awo.mobile.ra.R;

/**
 * Binds the menu items of the navigation popup by id and routes their clicks to its handlers.
 * Missing views throw at bind time.
 */
public class NaviPopupWindow_ViewBinding implements Unbinder {
    /**
     * Popup being bound. It becomes null after unbind, which is how a repeated unbind is detected.
     */
    private NaviPopupWindow target;
    /**
     * These nine views are kept only so unbind can clear their listeners, one per clickable entry.
     */
    private View gohomeView;
    private View myfavoritesView;
    private View myaccountView;
    private View loginviewView;
    private View logoutView;
    private View searchcampsiteView;
    private View shoppingcartView;
    private View mypurchasesView;
    private View scantoreserveView;

    @UiThread
    public NaviPopupWindow_ViewBinding(final NaviPopupWindow target, View source) {
        this.target = target;
        View view;
        // Every entry follows the same steps: untyped lookup, cast into the field, save the view,
        // set the listener. The description names both field and method for the exception if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.go_home, "field 'goHome' and method 'goHome'");
        // go_home is cast to LinearLayout while the other entries are TextViews, so the layout
        // must keep that class at that id.
        target.goHome = Utils.castView(view, R.id.go_home, "field 'goHome'", LinearLayout.class);
        gohomeView = view;
        // ButterKnife's debouncing listeners share one enabled flag. A tap on a second entry right
        // after the first, before the main thread moves on, is also ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final constructor parameter, so it keeps calling the
                // popup after unbind nulls this.target; only removing the listener in unbind stops
                // it.
                target.goHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_favorites, "field 'myFavorites' and method 'clickFavorites'");
        target.myFavorites = Utils.castView(view, R.id.my_favorites, "field 'myFavorites'", TextView.class);
        myfavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFavorites();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_account, "field 'myAccount' and method 'clickMyAccount'");
        target.myAccount = Utils.castView(view, R.id.my_account, "field 'myAccount'", TextView.class);
        myaccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.log_in_view, "field 'logIn' and method 'logIn'");
        target.logIn = Utils.castView(view, R.id.log_in_view, "field 'logIn'", TextView.class);
        loginviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logIn();
            }
        });
        // The id logout, the field logOut and the method logout differ only in case; the lookup
        // uses the id alone.
        view = Utils.findRequiredView(source, R.id.logout, "field 'logOut' and method 'logout'");
        target.logOut = Utils.castView(view, R.id.logout, "field 'logOut'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_campsite, "field 'searchCampsite' and method 'searchCampsite'");
        target.searchCampsite = Utils.castView(view, R.id.search_campsite, "field 'searchCampsite'", TextView.class);
        searchcampsiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchCampsite();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart' and method 'clickCart'");
        target.shoppingCart = Utils.castView(view, R.id.shopping_cart, "field 'shoppingCart'", TextView.class);
        shoppingcartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCart();
            }
        });
        // my_purchases has a click method but no field, so nothing is cast, and unbind clears only
        // its listener.
        view = Utils.findRequiredView(source, R.id.my_purchases, "method 'clickMyPurchases'");
        mypurchasesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyPurchases();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_to_reserve, "field 'scanToReserve' and method 'scanToReserve'");
        target.scanToReserve = Utils.castView(view, R.id.scan_to_reserve, "field 'scanToReserve'", TextView.class);
        scantoreserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanToReserve();
            }
        });
        // menuTitle is the only field without a click handler, so no view is saved for it.
        target.menuTitle = Utils.findRequiredViewAsType(source, R.id.rt_menu_title, "field 'menuTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NaviPopupWindow target = this.target;
        // Throws on a second call, because target was set to null below on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the eight entry fields and the title. The order differs from the constructor, with
        // searchCampsite last among the entries, but every field set there is cleared.
        target.goHome = null;
        target.myFavorites = null;
        target.myAccount = null;
        target.logIn = null;
        target.logOut = null;
        target.shoppingCart = null;
        target.scanToReserve = null;
        target.searchCampsite = null;
        target.menuTitle = null;

        // Listeners are removed through the saved views, which are unaffected by nulling the
        // popup's fields; each saved view is dropped right after.
        gohomeView.setOnClickListener(null);
        gohomeView = null;
        myfavoritesView.setOnClickListener(null);
        myfavoritesView = null;
        myaccountView.setOnClickListener(null);
        myaccountView = null;
        loginviewView.setOnClickListener(null);
        loginviewView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        searchcampsiteView.setOnClickListener(null);
        searchcampsiteView = null;
        shoppingcartView.setOnClickListener(null);
        shoppingcartView = null;
        // With no field for the purchases entry, this saved view is the binding's only reference
        // to it.
        mypurchasesView.setOnClickListener(null);
        mypurchasesView = null;
        scantoreserveView.setOnClickListener(null);
        scantoreserveView = null;
    }
}
