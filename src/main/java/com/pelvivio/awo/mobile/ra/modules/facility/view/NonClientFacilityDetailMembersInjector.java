/*
 * Stores a supplied ResultMapper in NonClientFacilityDetailActivity.searchPresenter, the field
 * named by the annotation, so Dagger code can fill it through a single static call.
 */
package com.pelvivio.awo.mobile.ra.modules.facility.view;

import dagger.internal.InjectedFieldSignature;

import mapper.ResultMapper;

public final class NonClientFacilityDetailMembersInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.facility.view.NonClientFacilityDetailActivity.searchPresenter")
  public static void injectStateHolder(NonClientFacilityDetailActivity nonClientFacilityDetailActivity, ResultMapper resultMapper) {
    nonClientFacilityDetailActivity.searchPresenter = resultMapper;
  }
}
