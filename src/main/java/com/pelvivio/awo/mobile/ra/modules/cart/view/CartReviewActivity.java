/*
 * Hosts the cart review fragment. The fragment's presenter reloads the cart whenever this screen
 * resumes and a user is logged in.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

/**
 * The cart review screen (floating cart badge, "Change" on the confirmation, after booking details).
 * Hosts CartReviewFragment with the "cartFrom" extra as its argument and loads the cart each time it
 * comes to the front.
 */
public class CartReviewActivity extends BaseActivity implements CartReviewFragment.CartUpdateListener {

    private CartReviewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_review);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.activity_cart));

        fragment = new CartReviewFragment();
        Bundle arguments = new Bundle();
        // When the "cartFrom" extra is absent, 0 is passed on.
        arguments.putInt("cartFrom", getIntent().getIntExtra("cartFrom", 0));
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.cartReviewLayout, fragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment's presenter may still be null, for example before the fragment's injection
        // has run, so loading is skipped then.
        if (AppUtils.isLoggedIn() && fragment.cartPresenter != null) {
            fragment.cartPresenter.loadCart();
        }
    }

    @Override
    public void onCartUpdated(boolean cartOpen) {
        // The cartOpen flag is not used; every update refreshes the cart the same way.
        refreshCartSilently();
    }
}
