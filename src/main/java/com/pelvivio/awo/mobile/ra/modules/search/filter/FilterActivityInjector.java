/*
 * Member injection for FilterActivity: injectDependency assigns the given FilterPresenter to the
 * activity's presenter field, which the annotation's signature string names.
 */
package com.pelvivio.awo.mobile.ra.modules.search.filter;

import dagger.internal.InjectedFieldSignature;

import presenter.FilterPresenter;

/**
 * Sets the injected presenter field of FilterActivity.
 */
public final class FilterActivityInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.search.filter.FilterActivity.presenter")
    public static void injectDependency(FilterActivity instance, FilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
