/*
 * Single static helper that writes a SearchPresenter into a CampsiteMapActivity's searchPresenter
 * field, storing a null argument unchanged.
 */
package com.pelvivio.awo.mobile.ra.modules.campsite.view;

import dagger.internal.InjectedFieldSignature;

import app.campsite.search.SearchPresenter;

public final class CampsiteMapActivityInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteMapActivity.searchPresenter")
  public static void injectSearchPresenter(CampsiteMapActivity instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
