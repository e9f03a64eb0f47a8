/*
 * Assigns the cart review fragment's two presenter fields from outside the class. Each setter
 * replaces its field without checks.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import app.campsite.search.SearchPresenter;
import presenter.CartPresenter2;

/** Sets the cart review fragment's injected presenters. */
public final class CartReviewFragmentInjector {
    private CartReviewFragmentInjector() {
    }

    public static void injectCartPresenter(CartReviewFragment instance, CartPresenter2 cartPresenter) {
        instance.cartPresenter = cartPresenter;
    }

    public static void injectSiteSearchPresenter(CartReviewFragment instance, SearchPresenter siteSearchPresenter) {
        instance.siteSearchPresenter = siteSearchPresenter;
    }
}
