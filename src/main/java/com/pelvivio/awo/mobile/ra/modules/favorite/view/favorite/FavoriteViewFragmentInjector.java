/*
 * Assigns a supplied FavoritePresenter2 to the presenter field of a FavoriteViewFragment; the
 * annotation names that field so dependency injection can match it to this setter.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import dagger.internal.InjectedFieldSignature;

import app.favorite.FavoritePresenter2;

public final class FavoriteViewFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.FavoriteViewFragment.presenter")
  public static void injectField(FavoriteViewFragment instance, FavoritePresenter2 presenter) {
    instance.presenter = presenter;
  }
}
