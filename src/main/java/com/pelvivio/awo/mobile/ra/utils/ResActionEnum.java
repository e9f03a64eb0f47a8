/*
 * Maps each action to its exact string. getResActionByValue reverses this with a case-sensitive
 * match, so "cancel" or null gives null and "resAction" gives RES_ACTION.
 */
package com.pelvivio.awo.mobile.ra.utils;

/** Actions on a reservation; the value is the {actionType} path segment (RES_ACTION's is the intent key). */
public enum ResActionEnum {
    CANCEL("CANCEL"),
    PAY_BALANCE("PAY_BALANCE"),
    RES_ACTION("resAction");

    private final String value;

    ResActionEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ResActionEnum getResActionByValue(String value) {
        for (ResActionEnum action : values()) {
            if (action.value.equals(value)) {
                return action;
            }
        }
        return null;
    }
}
