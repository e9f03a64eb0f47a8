/*
 * Read-only pair; code and name arrive from outside and neither is checked or mapped here.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A payment type (card type) offered at checkout: its name and its code.
 */
public class PaymentTypeVO {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
