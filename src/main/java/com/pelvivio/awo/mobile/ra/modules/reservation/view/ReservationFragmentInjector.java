/*
 * Two static setters that put a CartService and a ReservationPresenter into fields of a given
 * ReservationFragment. Each one assigns directly and overwrites any earlier value.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import dagger.internal.InjectedFieldSignature;

import cart.CartService;
import app.reservation.presenter.ReservationPresenter;

public final class ReservationFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment.navigator")
  public static void injectPresenter(ReservationFragment instance, CartService navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationFragment.presenter")
  public static void injectSessionStore(ReservationFragment instance,
      ReservationPresenter presenter) {
    instance.presenter = presenter;
  }
}
