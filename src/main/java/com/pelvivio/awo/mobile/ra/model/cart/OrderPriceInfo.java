/*
 * Wraps one PriceInfo with two strings naming the order price status and type. Nothing here links
 * the strings to the price, and every field starts null until its setter runs.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class OrderPriceInfo {
    private String orderPriceStatus;
    private String orderPriceType;
    private PriceInfo price;

    public String getOrderPriceStatus() {
        return orderPriceStatus;
    }

    public String getOrderPriceType() {
        return orderPriceType;
    }

    public PriceInfo getPrice() {
        return price;
    }

    public void setOrderPriceStatus(String orderPriceStatus) {
        this.orderPriceStatus = orderPriceStatus;
    }

    public void setOrderPriceType(String orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public void setPrice(PriceInfo price) {
        this.price = price;
    }
}
