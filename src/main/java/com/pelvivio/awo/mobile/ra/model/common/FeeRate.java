/*
 * One fee entry: a numeric amount, a text form of it for display, and a type label.
 */
package com.pelvivio.awo.mobile.ra.model.common;

public class FeeRate {
    private double amount;
    /**
     * Set separately from amount and never formatted from it here, so the two can disagree.
     */
    private String amountDisplay;
    private String type;

    public double getAmount() {
        return amount;
    }

    public String getAmountDisplay() {
        return amountDisplay;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmountDisplay(String amountDisplay) {
        this.amountDisplay = amountDisplay;
    }

    public void setType(String type) {
        this.type = type;
    }
}
