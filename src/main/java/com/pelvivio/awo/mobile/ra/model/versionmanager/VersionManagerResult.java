/*
 * Holds a version-check response (code, message and an info block with app id, installer URL,
 * latest version, update message and update option) and compares two such responses by their
 * latest version string. The nested InfoBean carries the per-app fields, and the outer class adds
 * only the comparison on top of plain accessors.
 */
package com.pelvivio.awo.mobile.ra.model.versionmanager;

import android.text.TextUtils;

public class VersionManagerResult {

    private String code;
    private InfoBean info;
    private String message;

    public String getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when this result and newVersion both have an info block with a non-empty latest
     * version and the two strings are exactly equal. For example, "2.1" against "2.1" gives true
     * and "2.1" against "2.10" gives false. A null or empty version on either side gives false
     * rather than an error.
     */
    public boolean isSameVersion(VersionManagerResult newVersion) {
        if (   newVersion != null
            && newVersion.getInfo() != null
            && !TextUtils.isEmpty(newVersion.getInfo().getLatestVersion())
            && info != null
            && !TextUtils.isEmpty(info.getLatestVersion())) {
            return info.getLatestVersion().equals(newVersion.getInfo().getLatestVersion());
        }
        return false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public static class InfoBean {

        private String appId;
        private String installerURL;
        private String latestVersion;
        private String updateMessage;
        private String updateOption;

        public String getAppId() {
            return appId;
        }

        public String getInstallerURL() {
            return installerURL;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public String getUpdateOption() {
            return updateOption;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setInstallerURL(String installerURL) {
            this.installerURL = installerURL;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public void setUpdateOption(String updateOption) {
            this.updateOption = updateOption;
        }
    }
}
