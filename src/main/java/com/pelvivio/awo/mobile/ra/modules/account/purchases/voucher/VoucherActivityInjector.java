/*
 * Static setter that puts a LocationProvider into VoucherActivity's package-visible presenter
 * field; it checks nothing and stores null as given.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases.voucher;

import voucher.LocationProvider;

/** Sets the injected presenter of VoucherActivity. */
public final class VoucherActivityInjector {
    private VoucherActivityInjector() {
    }

    public static void injectPresenter(VoucherActivity instance, LocationProvider presenter) {
        instance.presenter = presenter;
    }
}
