/*
 * Builds the toolbar and two tabs, then shows the active passes through showPasses, which swaps a
 * new DiscountFragment into discountLayout. The first call passes isTabChange as false, and later
 * calls from tab selection pass true; both flags go to DiscountFragment.newInstance.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;

import app.core.UrlRegistry;

/**
 * Discount passes: an active and an expired tab. The active tab first shows the page posted by My
 * purchases (sticky DiscountPassEvent); switching tabs loads that tab's passes.
 */
public class DiscountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, UrlRegistry.getInstance().getUrl("myaccount_page_title_passes"));

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.discount_passes_active));
        tabs.addTab(tabs.newTab().setText(R.string.discount_passes_expired));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Position 0 is the active tab because it was added first, and the expired tab is
                // position 1; reselecting a tab does nothing.
                showPasses(true, tab.getPosition() == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Called directly because adding the first tab selects it before the listener is attached,
        // so no selection event ever fires for the initial active tab.
        showPasses(false, true);
    }

    private void showPasses(boolean isTabChange, boolean isActive) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment holds discountLayout, so each tab switch builds a
        // fresh DiscountFragment instead of reusing one.
        transaction.replace(R.id.discountLayout, DiscountFragment.newInstance(isTabChange, isActive));
        transaction.commit();
    }
}
