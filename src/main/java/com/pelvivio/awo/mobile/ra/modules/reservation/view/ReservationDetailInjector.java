/*
 * Four static setters, each storing one service in a field of a given ReservationDetailActivity.
 * The annotation string on each one names that field. The setters share no state, so they can run
 * in any order, and each one replaces whatever the field held before.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import dagger.internal.InjectedFieldSignature;

import cart.CartService;
import app.reservation.presenter.BookAgainController;
import app.reservation.presenter.CheckoutService;
import app.campsite.search.SearchPresenter;

public final class ReservationDetailInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity.paymentController")
  public static void injectTicketService(ReservationDetailActivity instance,
      CheckoutService paymentController) {
    // A null instance fails here with NullPointerException. A null service is stored as given and
    // only fails later, when the activity uses it.
    instance.paymentController = paymentController;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity.reservationNavigator")
  public static void injectPresenter(ReservationDetailActivity instance,
      CartService reservationNavigator) {
    // This field takes a CartService, so the parameter type, not the field name, decides which
    // binding is supplied.
    instance.reservationNavigator = reservationNavigator;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity.searchNavigator")
  public static void injectNavigator(ReservationDetailActivity instance,
      SearchPresenter searchNavigator) {
    instance.searchNavigator = searchNavigator;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.ReservationDetailActivity.bookAgainController")
  public static void injectCache(ReservationDetailActivity instance,
      BookAgainController bookAgainController) {
    instance.bookAgainController = bookAgainController;
  }
}
