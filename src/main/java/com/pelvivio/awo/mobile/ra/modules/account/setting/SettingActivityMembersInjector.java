/*
 * Assigns an AppSettingHelper to SettingActivity's settingsStore field. The annotation records
 * which field the setter targets, and the method does no checking of its own.
 */
package com.pelvivio.awo.mobile.ra.modules.account.setting;

import dagger.internal.InjectedFieldSignature;

import app.prefs.AppSettingHelper;

/**
 * Field setter for SettingActivity.
 */
public final class SettingActivityMembersInjector {
  @InjectedFieldSignature("com.pelvivio.awo.mobile.ra.modules.account.setting.SettingActivity.settingsStore")
  public static void injectSettingsStore(SettingActivity instance, AppSettingHelper settingsStore) {
    instance.settingsStore = settingsStore;
  }
}
