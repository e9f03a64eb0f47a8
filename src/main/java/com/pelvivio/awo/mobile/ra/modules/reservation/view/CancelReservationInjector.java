/*
 * Static setters that each write one dependency into a field of a CancelReservationActivity. The
 * annotation on each one records the full path of the field it fills. The calls do not depend on
 * each other.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import dagger.internal.InjectedFieldSignature;

import app.reservation.presenter.CheckoutService;
import app.campsite.search.SearchPresenter;

public final class CancelReservationInjector {
  /**
   * Assigns the field directly, so the field must not be private. A null instance throws
   * NullPointerException.
   */
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationActivity.siteSearchNavigator")
  public static void injectSessionStore(CancelReservationActivity instance,
      SearchPresenter siteSearchNavigator) {
    instance.siteSearchNavigator = siteSearchNavigator;
  }

  /**
   * This sets reservationPresenter, the CheckoutService.
   */
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.CancelReservationActivity.reservationPresenter")
  public static void injectPresenter(CancelReservationActivity instance,
      CheckoutService reservationPresenter) {
    instance.reservationPresenter = reservationPresenter;
  }
}
