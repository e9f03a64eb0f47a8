package com.pelvivio.awo.mobile.ra.modules.favorite.view.list;

import app.favorite.FavoriteItineraryPresenter;

import dagger.internal.InjectedFieldSignature;

public final class RouteMapsActivityInjector {
    @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.list.RouteMapsActivity.presenter")
    public static void injectPresenter(RouteMapsActivity instance, FavoriteItineraryPresenter presenter) {
        instance.presenter = presenter;
    }
}
