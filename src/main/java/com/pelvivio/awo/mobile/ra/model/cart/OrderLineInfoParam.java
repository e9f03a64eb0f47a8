/*
 * Holds one parameter of an order info line as a string ID and a string value, both null until
 * set.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class OrderLineInfoParam {
    private String paramID;
    private String value;

    public String getParamID() {
        return paramID;
    }

    public String getValue() {
        return value;
    }

    public void setParamID(String paramID) {
        this.paramID = paramID;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
