/*
 * Holds one styling rule for a view: a kind from the five constants plus a string value. For
 * pressed and foreground rules, the value can be two colours joined by "|".
 */
package com.pelvivio.awo.mobile.ra.modules.style;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MetaData {
    /**
     * This annotation is kept in source only: lint checks that type arguments are one of these
     * constants, and nothing is kept at runtime.
     */
    @IntDef({RULE_FONT,RULE_COLOR_FOREGROUND,RULE_COLOR_BACKGROUND,RULE_COLOR_BORDER,RULE_COLOR_PRESSED})
    @Retention(RetentionPolicy.SOURCE)
    @interface StyleRule{}
    public static final int RULE_FONT = 999;
    public static final int RULE_COLOR_FOREGROUND = 997;
    public static final int RULE_COLOR_BACKGROUND = 996;
    public static final int RULE_COLOR_PRESSED = 998;
    public static final int RULE_COLOR_BORDER = 1000;

    @StyleRule int type;
    public String value;

    private MetaData(@StyleRule int type, String value) {
        this.type = type;
        this.value = value;
    }

    static MetaData create(@StyleRule int type, String value){
        return new MetaData(type,value);

    }

    private MetaData() {
    }
}
