/*
 * Lists the app-setting menu items, each tied to a string resource id for its label. getAppSetting
 * maps displayed text back to an item by resolving each label through RAApplication.
 */
package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum AppSettingEnum implements MenuItemType {

    RESET_TUTORIAL(R.string.reset_tutorial),
    FINGER_PRINT(R.string.fingerprint);

    private int label;

    AppSettingEnum(int label) {
        this.label = label;
    }

    /**
     * Matching is exact and case-sensitive. Null or unmatched text returns RESET_TUTORIAL rather
     * than null.
     */
    public static AppSettingEnum getAppSetting(String label) {
        AppSettingEnum [] enumList = AppSettingEnum.values();
        for(AppSettingEnum itemEnum : enumList) {
            if (StringUtils.equals(label, RAApplication.getInstance().getString(itemEnum.getLabel()))) {
                return itemEnum;
            }
        }

        return RESET_TUTORIAL;
    }

    @Override
    public int getLabel() {
        return label;
    }

    /**
     * Constants are shared app-wide, so a new id changes later lookups everywhere.
     */
    public void setLabel(int label) {
        this.label = label;
    }
}
