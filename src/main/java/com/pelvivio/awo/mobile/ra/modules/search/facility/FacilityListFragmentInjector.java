/*
 * Static setters that put the two injected presenters into a FacilityListFragment's
 * package-visible fields; each annotation records which field it fills.
 */
package com.pelvivio.awo.mobile.ra.modules.search.facility;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteNavigator;

import presenter.FacilityListPresenter;

public final class FacilityListFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragment.bookingPresenter")
  public static void injectBookingPresenter(FacilityListFragment instance,
      CampsiteNavigator bookingPresenter) {
    // Writes the field directly, so the field must stay non-private in the fragment.
    instance.bookingPresenter = bookingPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.search.facility.FacilityListFragment.presenter")
  public static void injectPresenter(FacilityListFragment instance, FacilityListPresenter presenter) {
    instance.presenter = presenter;
  }
}
