/*
 * Static helpers that copy already-built objects into three fields of a FacilityDetailActivity.
 * Each method writes exactly one field and returns nothing. The @InjectedFieldSignature on each
 * records, for Dagger, the fully qualified field it fills.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.CampsiteNavigator;
import app.ticket.TicketService;

public final class FacilityDetailMembersInjector {
  /**
   * The method name follows the parameter type, not the field. It stores the CampsiteNavigator in
   * the presenter field, and the two methods below likewise store into favoriteHelper and
   * availabilityPresenter.
   */
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity.presenter")
  public static void injectCampsiteNavigator(FacilityDetailActivity facilityDetailActivity, CampsiteNavigator campsiteNavigator) {
    facilityDetailActivity.presenter = campsiteNavigator;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity.favoriteHelper")
  public static void injectTicketService(FacilityDetailActivity facilityDetailActivity, TicketService ticketService) {
    facilityDetailActivity.favoriteHelper = ticketService;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity.availabilityPresenter")
  public static void injectCampsiteMapPresenter(FacilityDetailActivity facilityDetailActivity, CampsiteMapPresenter presenter) {
    facilityDetailActivity.availabilityPresenter = presenter;
  }
}
