/*
 * Describes one payment as an amount, a minimum-payment flag, display text, and the payment type
 * given both as an object and as a separate ID string. The class only stores and returns these
 * values. Nothing keeps the type object and the ID in step, so a caller that changes one must set
 * the other too.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PaymentInfo {

    private double amount;
    /**
     * Starts as false. The getter is named isMinimumPayment and the setter setMinimumPayment, so
     * tools that map by bean naming see a property called "minimumPayment".
     */
    private boolean isMinimumPayment;
    private String paymentDisplayInfo;
    private PaymentTypeVO paymentType;
    /**
     * Kept separately from paymentType, and the setters never sync the two, so they can disagree.
     */
    private String paymentTypeID;

    public double getAmount() {
        return this.amount;
    }

    public String getPaymentDisplayInfo() {
        return this.paymentDisplayInfo;
    }

    public PaymentTypeVO getPaymentType() {
        return this.paymentType;
    }

    public String getPaymentTypeID() {
        return this.paymentTypeID;
    }

    public boolean isMinimumPayment() {
        return this.isMinimumPayment;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMinimumPayment(boolean isMinimumPayment) {
        this.isMinimumPayment = isMinimumPayment;
    }

    public void setPaymentDisplayInfo(String paymentDisplayInfo) {
        this.paymentDisplayInfo = paymentDisplayInfo;
    }

    public void setPaymentType(PaymentTypeVO paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentTypeID(String paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

}
