/*
 * Read-only phone record with a number, an extension and a type label, each null unless filled
 * from outside.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class Phone {
    private String ext;
    private String number;
    private String type;

    public String getExt() {
        return ext;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }
}
