/*
 * Thin wrapper over LocalService fingerprint status flags and the stored last user ID.
 */
package app.prefs;

import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;

import app.api.LocalService;

public class AppSettingHelper {
    LocalService storage;

    public AppSettingHelper(LocalService storage) {
        this.storage = storage;
    }

    /**
     * True only when the stored status is positive; zero or negative counts as unset.
     */
    public boolean hasValue(String flag) {
        return storage.getFingerprintStatus(flag) > 0;
    }

    public String getLastUserId() {
        return PrefsUtils.getInstance()
                .getString("lastUserID", "");
    }

    public void setFlag(String flag, boolean value) {
        storage.updateFingerprintStatus(flag, value);
    }
}
