/*
 * Static helpers that write a SearchPresenter and a CampsiteMapPresenter into two separate fields
 * of a SiteMapFragment. Each annotation names the field it fills.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.CampsiteMapPresenter;
import app.campsite.search.SearchPresenter;

public final class SiteMapFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapFragment.searchPresenter")
  public static void injectSearchPresenter(SiteMapFragment instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.SiteMapFragment.sitePresenter")
  public static void injectMapPresenter(SiteMapFragment instance, CampsiteMapPresenter sitePresenter) {
    instance.sitePresenter = sitePresenter;
  }
}
