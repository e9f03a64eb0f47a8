/*
 * Member injection for SiteFilterActivity: injectDependency stores the given FilterPresenter in
 * its presenter field, the same presenter type that FilterActivityInjector assigns.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import dagger.internal.InjectedFieldSignature;

import presenter.FilterPresenter;

/**
 * Sets the injected presenter field of SiteFilterActivity.
 */
public final class SiteFilterActivityInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.search.filter.SiteFilterActivity.presenter")
    public static void injectDependency(SiteFilterActivity instance, FilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
