/*
 * Holds a donation amount and an array of payment entries in one form object; the getter hands
 * back the stored array itself, not a copy.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PaymentFormObject {

    private double donation;
    private PaymentProperty[] payments;

    public double getDonation() {
        return this.donation;
    }

    public PaymentProperty[] getPayments() {
        return this.payments;
    }

    public void setDonation(double donation) {
        this.donation = donation;
    }

    public void setPayments(PaymentProperty[] payments) {
        this.payments = payments;
    }

}
