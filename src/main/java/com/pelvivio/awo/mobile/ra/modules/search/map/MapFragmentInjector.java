/*
 * Provides a static setter that assigns a CampsiteNavigator to the presenter field of a
 * MapFragment, the field named in its signature annotation.
 */
package com.pelvivio.awo.mobile.ra.modules.search.map;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteNavigator;

public final class MapFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.search.map.MapFragment.presenter")
  public static void injectPresenter(MapFragment instance, CampsiteNavigator presenter) {
    instance.presenter = presenter;
  }
}
