/*
 * Assigns CartConfirmActivity's presenter field from outside the class when the dependency graph
 * injects it.
 */
package com.pelvivio.awo.mobile.ra.modules.cart.view;

import presenter.ItemPresenter;

/** Sets the injected presenter of CartConfirmActivity. */
public final class CartConfirmMembersInjector {
    private CartConfirmMembersInjector() {
    }

    public static void injectConfirmField(CartConfirmActivity instance, ItemPresenter presenter) {
        instance.presenter = presenter;
    }
}
