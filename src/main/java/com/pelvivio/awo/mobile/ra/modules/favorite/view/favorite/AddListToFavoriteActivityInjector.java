/*
 * Assigns a supplied FavoritePresenter to the presenter field of an AddListToFavoriteActivity; the
 * annotation names that field so dependency injection can match it to this setter.
 */
package com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite;

import dagger.internal.InjectedFieldSignature;

import app.favorite.FavoritePresenter;

public final class AddListToFavoriteActivityInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.favorite.view.favorite.AddListToFavoriteActivity.presenter")
  public static void injectField(AddListToFavoriteActivity instance,
      FavoritePresenter presenter) {
    instance.presenter = presenter;
  }
}
