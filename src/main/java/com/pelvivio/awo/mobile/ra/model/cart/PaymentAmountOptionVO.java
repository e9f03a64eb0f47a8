/*
 * Describes one amount choice offered for payment: a numeric amount, the same amount as display
 * text, and a choice label. The double and its formatted string are set separately, so nothing
 * keeps them equal.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PaymentAmountOptionVO {
    private double amount;

    private String formattedAmount;

    private String amountChoice;

    public double getAmount() {
        return amount;
    }

    public String getAmountChoice() {
        return amountChoice;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmountChoice(String amountChoice) {
        this.amountChoice = amountChoice;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }
}
