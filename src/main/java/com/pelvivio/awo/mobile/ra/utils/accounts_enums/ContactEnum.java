package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum ContactEnum implements MenuItemType {

    RATE_US(2131821214),
    SHARE_FEEDBACK(2131821281),
    HELP_FAQ(2131820953);

    private int label;

    ContactEnum(int label) {
        this.label = label;
    }

    /**
     * Unmatched or unresolvable input returns RATE_US rather than null, so callers cannot tell a
     * miss from a real hit.
     */
    public static ContactEnum getContact(String label) {
        ContactEnum [] enumList = ContactEnum.values();
        // Declaration order decides ties between labels with identical text.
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
