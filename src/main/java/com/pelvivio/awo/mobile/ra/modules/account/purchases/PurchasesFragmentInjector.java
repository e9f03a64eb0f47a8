/*
 * Fills the two @Inject fields of PurchasesFragment, presenter and settingHelper, by direct
 * assignment. This works only because those fields are not private and this class is in the same
 * package. The annotations record which field each method writes.
 */
package com.pelvivio.awo.mobile.ra.modules.account.purchases;

import dagger.internal.InjectedFieldSignature;

import mvp.PurchasesListener;

import app.prefs.AppSettingHelper;

public final class PurchasesFragmentInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragment.presenter")
  public static void injectPresenter(PurchasesFragment instance, PurchasesListener presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.account.purchases.PurchasesFragment.settingHelper")
  public static void injectSettingHelper(PurchasesFragment instance, AppSettingHelper settingHelper) {
    instance.settingHelper = settingHelper;
  }
}
