/*
 * Lists the contact menu items with their label string resource ids. getContact turns displayed
 * text back into an item by resolving each label through RAApplication.
 */
package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum ContactEnum implements MenuItemType {

    RATE_US(R.string.rate_us),
    SHARE_FEEDBACK(R.string.share_feedback),
    HELP_FAQ(R.string.help_faq);

    private int label;

    ContactEnum(int label) {
        this.label = label;
    }

    /**
     * Compares exactly and case-sensitively in declaration order. If nothing matches, the result
     * is RATE_US, never null.
     */
    public static ContactEnum getContact(String label) {
        ContactEnum [] enumList = ContactEnum.values();
        for(ContactEnum itemEnum : enumList) {
            if (StringUtils.equals(label, RAApplication.getInstance().getString(itemEnum.getLabel()))) {
                return itemEnum;
            }
        }

        return RATE_US;
    }

    @Override
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }
}
