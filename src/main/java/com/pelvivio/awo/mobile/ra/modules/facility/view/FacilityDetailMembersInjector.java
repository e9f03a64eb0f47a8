package com.pelvivio.awo.mobile.ra.modules.facility.view;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.CampsiteNavigator;
import service.TicketService;

/**
 * Sets the injected fields of FacilityDetailActivity. The presenter field receives a
 * CampsiteNavigator, as the parameter type states.
 */
public final class FacilityDetailMembersInjector {
  @InjectedFieldSignature
  public static void injectPresenter(FacilityDetailActivity facilityDetailActivity, CampsiteNavigator campsiteNavigator) {
    facilityDetailActivity.presenter = campsiteNavigator;
  }

  @InjectedFieldSignature
  public static void injectTicketService(FacilityDetailActivity facilityDetailActivity, TicketService ticketService) {
    facilityDetailActivity.ticketService = ticketService;
  }

  @InjectedFieldSignature
  public static void injectAvailabilityPresenter(FacilityDetailActivity facilityDetailActivity, CampsiteMapPresenter presenter) {
    facilityDetailActivity.availabilityPresenter = presenter;
  }
}
