/*
 * Lists the legal menu items, each holding a label string resource id. getLegal maps on-screen
 * text back to an item by resolving each id through RAApplication and comparing the result.
 */
package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum LegalEnum implements MenuItemType {

    TERMS_AND_CONDITIONS(R.string.terms_and_conditions),
    PRIVACY_POLICY(R.string.privacy_policy);

    private int label;

    LegalEnum(int label) {
        this.label = label;
    }

    /**
     * Compares against each label's current text via StringUtils.equals; with no match the result is
     * TERMS_AND_CONDITIONS, never null.
     */
    public static LegalEnum getLegal(String label) {
        LegalEnum [] enumList = LegalEnum.values();
        for(LegalEnum itemEnum : enumList) {
            if (StringUtils.equals(label, RAApplication.getInstance().getString(itemEnum.getLabel()))) {
                return itemEnum;
            }
        }

        return TERMS_AND_CONDITIONS;
    }

    @Override
    public int getLabel() {
        return label;
    }

    /**
     * Because each constant exists once, a changed id affects every later getLegal call and every
     * caller reading getLabel.
     */
    public void setLabel(int label) {
        this.label = label;
    }
}
