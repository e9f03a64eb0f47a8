/*
 * Builds a focusable drop-down menu from a layout and binds its entries with ButterKnife. On each
 * show it swaps the login and logout entries to match the session, and it hides the favorites and
 * scan entries when the feature config disables them. It then sizes the window to the measured
 * content. Each navigation handler dismisses the window and notifies the listener. Handlers with a
 * selectedTab code record that code, and they track an analytics event only when the entry differs
 * from the last one chosen.
 */
package com.pelvivio.awo.mobile.ra.modules.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.model.config.ConfigJson;
import com.pelvivio.awo.mobile.ra.modules.style.StyleHelper;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import analytics.Analytics;

/**
 * A popup window with the navigation menu.
 */
public class NaviPopupWindow {

    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private NaviListener listener;

    public NaviPopupWindow(Context context, NaviListener listener) {
        this.context = context;
        this.listener = listener;
        // ButterKnife.bind must follow this inflation, because the bound fields are looked up
        // inside contentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_naviation, null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animTopRight);
        ButterKnife.bind(this, contentView);
        // INVISIBLE keeps the title's space in the layout when the flag is off.
        if(!AppUtils.isEnabledFlag()){
            menuTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Visibility is recomputed on each show because login state can change between shows. When the
     * config bean is null, favorites and scan keep whatever visibility they already had.
     */
    public void show(View anchor) {
        if(!AppUtils.isLoggedIn()){
            logOut.setVisibility(View.GONE);
            logIn.setVisibility(View.VISIBLE);
        }else{
            logOut.setVisibility(View.VISIBLE);
            logIn.setVisibility(View.GONE);
        }
        ConfigJson.Functionbean func = StyleHelper.getFunctionBean();
        if(func != null){
            if(!func.isFavoritesEnable())
                myFavorites.setVisibility(View.GONE);
            if(!func.isScanEnable())
                scanToReserve.setVisibility(View.GONE);
        }
        // The content is measured at its natural size, and that size becomes the window's size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The x offset counts from the anchor's left edge. With a 1080 px screen and a 400 px
        // popup it is 680, which puts the popup against the right edge only when the anchor starts
        // at x = 0. The negative y offset moves the popup up to the anchor's top.
        popupWindow.showAsDropDown(anchor, deviceWidth - popupWindow.getWidth(), -anchor.getMeasuredHeight());
    }

    @BindView(R.id.go_home)
    LinearLayout goHome;
    @BindView(R.id.my_favorites)
    TextView myFavorites;
    @BindView(R.id.my_account)
    TextView myAccount;
    @BindView(R.id.log_in_view)
    TextView logIn;
    @BindView(R.id.logout)
    TextView logOut;
    @BindView(R.id.shopping_cart)
    TextView shoppingCart;
    @BindView(R.id.scan_to_reserve)
    TextView scanToReserve;
    @BindView(R.id.search_campsite)
    TextView searchCampsite;

    @OnClick(R.id.go_home)
    void goHome() {
        // Codes 10 to 16 identify entries, and the initial -1 makes the first tap on any entry
        // tracked. Repeated taps on the same entry are tracked once.
        if (selectedTab != 10) {
            Analytics.track("CLICK_HOME_PAGE");
        }
        selectedTab = 10;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onHome();
        }
    }

    @BindView(R.id.rt_menu_title)
    TextView menuTitle;
    private int selectedTab = -1;
    
    @OnClick(R.id.my_favorites)
    void clickFavorites() {
        if (selectedTab != 13) {
            Analytics.track("CLICK_FAVORITE_TAB");
        }
        selectedTab = 13;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onFavorites();
        }
    }

    @OnClick(R.id.my_account)
    void clickMyAccount() {
        if (selectedTab != 14) {
            Analytics.track("CLICK_MY_ACCOUNT_TAB");
        }
        selectedTab = 14;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onMyAccount();
        }
    }

    @OnClick(R.id.log_in_view)
    void logIn() {
        // Login and logout neither track an event nor change selectedTab.
        popupWindow.dismiss();
        if (listener != null) {
            listener.onLogin();
        }
    }

    @OnClick(R.id.logout)
    void logout() {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onLogout();
        }
    }

    @OnClick(R.id.search_campsite)
    void searchCampsite() {
        if (selectedTab != 11) {
            Analytics.track("CLICK_SEARCH_TAB");
        }
        selectedTab = 11;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onSearch();
        }
    }

    @OnClick(R.id.shopping_cart)
    void clickCart() {
        if (selectedTab != 15) {
            Analytics.track("CLICK_MY_ACCOUNT_TAB");
        }
        selectedTab = 15;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onCart();
        }
    }

    @OnClick(R.id.my_purchases)
    void clickMyPurchases() {
        if (selectedTab != 16) {
            Analytics.track("CLICK_MY_PURCHASES_TAB");
        }
        selectedTab = 16;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onMyPurchases();
        }
    }

    @OnClick(R.id.scan_to_reserve)
    void scanToReserve() {
        if (selectedTab != 12) {
            Analytics.track("CLICK_SCAN_QR_CODE");
        }
        selectedTab = 12;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onScanQr();
        }
    }
    
    /**
     * Each callback runs after the popup has been dismissed, and only when a listener was given to
     * the constructor.
     */
    public interface NaviListener {
        void onLogin();

        void onMyAccount();

        void onSearch();

        void onFavorites();

        void onHome();

        void onCart();

        void onMyPurchases();

        void onScanQr();

        void onLogout();
    }
}
