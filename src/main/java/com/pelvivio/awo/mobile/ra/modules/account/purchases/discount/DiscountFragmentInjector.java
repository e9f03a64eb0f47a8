/*
 * Static helper that writes a DiscountPresenter into a DiscountFragment's presenter field, which
 * must therefore be visible inside this package.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.discount;

import mvp.DiscountPresenter;

/** Sets the fragment's injected presenter. */
public final class DiscountFragmentInjector {
    private DiscountFragmentInjector() {
    }

    public static void injectPresenter(DiscountFragment instance, DiscountPresenter presenter) {
        instance.presenter = presenter;
    }
}
