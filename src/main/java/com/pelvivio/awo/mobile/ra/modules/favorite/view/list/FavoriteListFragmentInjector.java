/*
 * Receives the second itinerary presenter type and stores it in the favorite list fragment's
 * presenter field, overwriting any earlier value.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import dagger.internal.InjectedFieldSignature;

import app.favorite.ItineraryPresenter2;

public final class FavoriteListFragmentInjector {
    /**
     * The annotation names the exact field that is written. The write is direct, so the field must
     * stay visible within this package.
     */
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavoriteListFragment.presenter")
    public static void injectPresenter(FavoriteListFragment instance, ItineraryPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
