/*
 * Holds what a balance payment for one reservation needs: the reservation item, payment options,
 * billing company name and a needs-payment flag. The fields are independent; the class neither
 * checks one against another nor derives one from another.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class ReservationPayBalanceVO {

    private String billingCompanyName;
    private PaymentOptionsVO paymentOptions;
    /**
     * Takes a reservation with any details type, as the cancel holder does.
     */
    private ReservationItem<?> reservationItem;
    /**
     * It has no initializer, so it is false until setNeedsPayment is called.
     */
    private boolean needsPayment;

    public String getBillingCompanyName() {
        return billingCompanyName;
    }

    public PaymentOptionsVO getPaymentOptions() {
        return paymentOptions;
    }

    public ReservationItem<?> getReservationItem() {
        return reservationItem;
    }

    public boolean isNeedsPayment() {
        return needsPayment;
    }

    public void setBillingCompanyName(String billingCompanyName) {
        this.billingCompanyName = billingCompanyName;
    }

    public void setNeedsPayment(boolean needsPayment) {
        this.needsPayment = needsPayment;
    }

    public void setPaymentOptions(PaymentOptionsVO paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void setReservationItem(ReservationItem<?> reservationItem) {
        this.reservationItem = reservationItem;
    }
}
