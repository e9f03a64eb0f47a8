/*
 * Static helpers that write a given presenter into one field of a CampsiteDetailActivity, one
 * field per method. Each annotation records the full name of the field it fills. The argument is
 * not checked, so a null is stored as it is.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import dagger.internal.InjectedFieldSignature;

import notification.NotificationPresenter;
import presenter.BookingPresenter;
import app.campsite.search.LoggedInSearchPresenter;

public final class CampsiteDetailActivityInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity.bookingPresenter")
  public static void injectBookingPresenter(CampsiteDetailActivity instance, BookingPresenter bookingPresenter) {
    instance.bookingPresenter = bookingPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity.notificationPresenter")
  public static void injectCampsiteBookingPresenter(CampsiteDetailActivity instance, NotificationPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteDetailActivity.campsitePresenter")
  public static void injectLoggedInSearchPresenter(CampsiteDetailActivity instance, LoggedInSearchPresenter campsitePresenter) {
    instance.campsitePresenter = campsitePresenter;
  }
}
