/*
 * Static helpers that write each given presenter into the matching field of a
 * CampsiteListActivity, one field per method, with the annotation naming that field. Arguments are
 * stored without checks. The methods touch separate fields, so the order in which they are called
 * does not matter.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.FilteredSearchPresenter;
import app.campsite.search.LoggedInSearchPresenter;
import presenter.BookingPresenter;

public final class CampsiteListActivityInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity.mapPresenter")
  public static void injectCampsiteMapPresenter(CampsiteListActivity instance, CampsiteMapPresenter mapPresenter) {
    instance.mapPresenter = mapPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity.searchPresenter")
  public static void injectFilteredSearchPresenter(CampsiteListActivity instance, FilteredSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity.campsitePresenter")
  public static void injectLoggedInSearchPresenter(CampsiteListActivity instance, LoggedInSearchPresenter campsitePresenter) {
    instance.campsitePresenter = campsitePresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity.cartPresenter")
  public static void injectBookingPresenter(CampsiteListActivity instance, BookingPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }
}
