/*
 * Assigns CartCheckOutActivity's presenter field from outside the class, so the dependency graph
 * can set it after construction.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import presenter.CartPresenter;

/** Sets the injected presenter of CartCheckOutActivity. */
public final class CartCheckOutMembersInjector {
    private CartCheckOutMembersInjector() {
    }

    /**
     * Overwrites any presenter that was set before; nothing is checked for null.
     */
    public static void injectCheckOutField(CartCheckOutActivity instance, CartPresenter checkoutPresenter) {
        instance.checkoutPresenter = checkoutPresenter;
    }
}
