package com.pelvivio.awo.mobile.ra.utils.accounts_enums;

import com.pelvivio.awo.mobile.ra.R;

import menu.MenuItemType;

import com.pelvivio.awo.mobile.ra.RAApplication;

import org.apache.commons.lang3.StringUtils;

public enum PurchasesEnum implements MenuItemType {

    // string resource ids for label and icon
    RESERVATIONS(R.string.my_reservations, R.string.fa_calendar_check_o),
    TICKETS(R.string.my_tickets, R.string.fa_ticket),
    PASSES(R.string.discount_passes, R.string.fa_badge_percent),
    VOUCHERS(R.string.vouchers, R.string.fa_money_check_alt);

    private int label;
    private int icon;

    /**
     * Label and icon are independent ids; setting one leaves the other as declared.
     */
    PurchasesEnum(int label, int icon) {
        this.label = label;
        this.icon = icon;
    }

    /**
     * Scans items in declaration order and returns the first whose resolved label passes StringUtils.equals;
     * unmatched input, including text in another locale, yields RESERVATIONS.
     */
    public static PurchasesEnum getPurchases(String label) {
        PurchasesEnum [] enumList = PurchasesEnum.values();
        for(PurchasesEnum itemEnum : enumList) {
            if (StringUtils.equals(label, RAApplication.getInstance().getString(itemEnum.getLabel()))) {
                return itemEnum;
            }
        }

        return RESERVATIONS;
    }

    @Override
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Constants are process-wide, so this icon change is seen by every screen.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
