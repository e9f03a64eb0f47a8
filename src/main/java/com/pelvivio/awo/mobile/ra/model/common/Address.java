/*
 * Three free-form lines with no separate city or postal fields; any of them may be null, and
 * joining them or skipping blanks is left to the reader.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * Postal address lines of a contact address, as the facility JSON gives them.
 */
public class Address {
    private String addrLine1;
    private String addrLine2;
    private String addrLine3;

    public String getAddrLine1() {
        return addrLine1;
    }

    public String getAddrLine2() {
        return addrLine2;
    }

    public String getAddrLine3() {
        return addrLine3;
    }
}
