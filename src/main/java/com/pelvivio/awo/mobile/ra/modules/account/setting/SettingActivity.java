/*
 * Shows one switch whose state is read from and written back to AppSettingHelper under the last
 * signed-in user's id. settingsStore has to be set during injectSetting(this), before the id is
 * read a few lines later.
 */
package com.pelvivio.awo.mobile.ra.modules.account.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;

import app.prefs.AppSettingHelper;

/**
 * App settings of the signed-in user: the fingerprint sign-in switch, stored per user through
 * AppSettingHelper.
 */
public class SettingActivity extends BaseActivity {

    AppSettingHelper settingsStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiComponent().injectSetting(this);
        setContentView(R.layout.activity_setting);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.setting));

        // Captured once and final, so every toggle on this screen writes under the id read when it
        // opened.
        final String userId = settingsStore.getLastUserId();
        CompoundButton fingerprint = findViewById(R.id.setting_fingerprint);
        fingerprint.setChecked(settingsStore.hasValue(userId));
        fingerprint.setOnCheckedChangeListener((button, checked) -> settingsStore.setFlag(userId, checked));
    }
}
