/*
 * Receives an itinerary-loading presenter and stores it in the presenter field of the
 * add-favorite-to-list screen, so that screen can use it afterwards.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import app.favorite.ItineraryLoadPresenter;

import dagger.internal.InjectedFieldSignature;

public final class AddFavoriteToListActivityInjector {
    /**
     * The annotation names the exact field that is written. The write is direct, so the field must
     * not be private.
     */
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.list.AddFavoriteToListActivity.presenter")
    public static void injectPresenter(AddFavoriteToListActivity instance, ItineraryLoadPresenter presenter) {
        instance.presenter = presenter;
    }
}
