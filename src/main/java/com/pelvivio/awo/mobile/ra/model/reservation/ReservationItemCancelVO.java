/*
 * Carries what a cancellation flow shows and records for one reservation: the reservation item,
 * the refunds summary, payment options, billing company name, cancellation texts, a donation
 * amount, and an action value of type ResActionEnum. It also holds flags for needing payment,
 * being cancelled and being cancellable. It is a plain mutable holder, and the flags are
 * independent of one another and of the refunds, so nothing here stops cancelled and cancellable
 * from both being true.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.utils.ResActionEnum;

public class ReservationItemCancelVO {

    private String billingCompanyName;
    private String cancellationConfirmation;
    private String cancellationInfo;
    private String cancellationInfoTitle;
    private ChangeCancelRefundsVO cancellationRefunds;
    private String cancellationWarning;
    /**
     * The donation is a double that reads 0.0 by default; the class neither rounds it nor checks
     * its sign.
     */
    private double donation;
    private PaymentOptionsVO paymentOptions;
    /**
     * The wildcard accepts a ReservationItem with any details type. Code that reads getDetails
     * through it gets the value only as Object and must cast.
     */
    private ReservationItem<?> reservationItem;
    /**
     * The three flags start false explicitly, so a fresh object reports no payment needed, not
     * cancelled and not cancellable until they are set.
     */
    private boolean needsPayment = false;
    private boolean cancelled = false;
    private boolean cancellable = false;
    /**
     * Null until setResActionEnum is called.
     */
    private ResActionEnum resActionEnum;

    public String getBillingCompanyName() {
        return billingCompanyName;
    }

    public String getCancellationConfirmation() {
        return cancellationConfirmation;
    }

    public String getCancellationInfo() {
        return cancellationInfo;
    }

    public String getCancellationInfoTitle() {
        return cancellationInfoTitle;
    }

    public ChangeCancelRefundsVO getCancellationRefunds() {
        return cancellationRefunds;
    }

    public String getCancellationWarning() {
        return cancellationWarning;
    }

    public double getDonation() {
        return donation;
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

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public ResActionEnum getResActionEnum() {
        return resActionEnum;
    }

    public void setBillingCompanyName(String billingCompanyName) {
        this.billingCompanyName = billingCompanyName;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCancellationConfirmation(String cancellationConfirmation) {
        this.cancellationConfirmation = cancellationConfirmation;
    }

    public void setCancellationInfo(String cancellationInfo) {
        this.cancellationInfo = cancellationInfo;
    }

    public void setCancellationInfoTitle(String cancellationInfoTitle) {
        this.cancellationInfoTitle = cancellationInfoTitle;
    }

    public void setCancellationRefunds(ChangeCancelRefundsVO cancellationRefunds) {
        this.cancellationRefunds = cancellationRefunds;
    }

    public void setCancellationWarning(String cancellationWarning) {
        this.cancellationWarning = cancellationWarning;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDonation(double donation) {
        this.donation = donation;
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

    public void setResActionEnum(ResActionEnum resActionEnum) {
        this.resActionEnum = resActionEnum;
    }
}
