/*
 * A single static setter that stores the TicketPresenter it is given in the presenter field of a
 * TicketDetailActivity.
 */
package com.pelvivio.awo.mobile.ra.modules.reservation.view;

import dagger.internal.InjectedFieldSignature;

import app.reservation.presenter.TicketPresenter;

public final class TicketDetailInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.reservation.view.TicketDetailActivity.presenter")
  public static void injectPresenter(TicketDetailActivity instance, TicketPresenter presenter) {
    instance.presenter = presenter;
  }
}
