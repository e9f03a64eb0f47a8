/*
 * Assigns CartDiscountActivity's OtherDetailsPresenter field from outside the class when the
 * dependency graph injects it.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import presenter.OtherDetailsPresenter;

/** Sets the injected presenter of CartDiscountActivity. */
public final class CartDiscountMembersInjector {
    private CartDiscountMembersInjector() {
    }

    public static void injectDiscountField(CartDiscountActivity instance, OtherDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
