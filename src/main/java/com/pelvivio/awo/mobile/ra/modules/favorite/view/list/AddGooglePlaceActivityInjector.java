/*
 * Receives a place presenter and stores it in the presenter field of the add-place screen,
 * replacing whatever reference that field held before.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import app.favorite.PlacePresenter;

import dagger.internal.InjectedFieldSignature;

public final class AddGooglePlaceActivityInjector {
    /**
     * The annotation names the exact field that is written. The write is direct, so the field must
     * stay visible within this package.
     */
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddGooglePlaceActivity.presenter")
    public static void injectPresenter(AddGooglePlaceActivity instance, PlacePresenter presenter) {
        instance.presenter = presenter;
    }
}
