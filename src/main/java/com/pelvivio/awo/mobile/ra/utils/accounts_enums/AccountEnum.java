package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum AccountEnum implements MenuItemType {

    MY_PURCHASES(2131821069),
    SOCIAL(2131821308),
    CONTACT(2131820788),
    APP_SETTING(2131820638),
    LEGAL(2131820966);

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
