/*
 * Assigns CartDetailActivity's BookingPresenter field from outside the class when the dependency
 * graph injects it.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import presenter.BookingPresenter;

/** Sets the injected presenter of CartDetailActivity. */
public final class CartDetailMembersInjector {
    private CartDetailMembersInjector() {
    }

    public static void injectDetailField(CartDetailActivity instance, BookingPresenter presenter) {
        instance.presenter = presenter;
    }
}
