package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum AccountEnum implements MenuItemType {

    MY_PURCHASES(R.string.my_purchases),
    SOCIAL(R.string.social),
    CONTACT(R.string.contact),
    APP_SETTING(R.string.app_setting),
    LEGAL(R.string.legal);

    private int label;

    AccountEnum(int label) {
        this.label = label;
    }

    /**
     * Returns the first item, in declaration order, whose label resolved through the application
     * passes StringUtils.equals; anything unmatched falls back to MY_PURCHASES, never null.
     */
    public static AccountEnum getAccount(String label) {
        AccountEnum [] enumList = AccountEnum.values();
        for(AccountEnum itemEnum : enumList) {
            if (StringUtils.equals(label, RAApplication.getInstance().getString(itemEnum.getLabel()))) {
                return itemEnum;
            }
        }

        return MY_PURCHASES;
    }

    @Override
    public int getLabel() {
        return label;
    }

    /**
     * Enum constants are shared, so this changes the label everywhere.
     */
    public void setLabel(int label) {
        this.label = label;
    }
}
