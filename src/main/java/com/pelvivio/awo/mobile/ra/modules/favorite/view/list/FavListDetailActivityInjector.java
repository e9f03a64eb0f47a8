/*
 * Receives an itinerary presenter and stores it in the presenter field of the list detail screen,
 * so that screen can use it afterwards.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import app.favorite.ItineraryPresenter;

import dagger.internal.InjectedFieldSignature;

public final class FavListDetailActivityInjector {
    /**
     * The annotation names the exact field that is written. The write is direct, so the field must
     * stay visible within this package.
     */
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivity.presenter")
    public static void injectPresenter(FavListDetailActivity instance, ItineraryPresenter presenter) {
        instance.presenter = presenter;
    }
}
