/*
 * Holds price parts for a cart: delivery fee, minimum payment, amount paid before, refund,
 * reservation attribute fee and total tax. Each is a boxed Long, and a Fees object, a tax
 * breakdown object and a fee breakdown string sit beside them. The class only stores values, so no
 * field here is derived from another. Totals are never summed or checked against each other.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class Price {

    /**
     * Every amount field is a boxed Long, so it is null until set. Unboxing a null one into a long
     * throws a NullPointerException, as in "long fee = price.getDeliveryFee();" on a new Price.
     */
    private Long deliveryFee;
    private Fees fees;
    /**
     * As a Long it holds whole numbers only, while PaymentInfo keeps its amount as a double. Code
     * that moves values between the two must convert them.
     */
    private Long minimumPayment;
    /**
     * Plain text, stored beside the Fees object without being parsed or matched against it.
     */
    private String orderFeeBreakdown;
    private Long pastPaid;
    private Long refund;
    private Long resAttributeFeeAmount;
    /**
     * Set on its own and not computed from totalTaxTypeAmt, so the two can disagree if callers set
     * only one of them.
     */
    private Long totalTaxAmt;
    private TotalTaxTypeAmt totalTaxTypeAmt;

    public Long getDeliveryFee() {
        return this.deliveryFee;
    }

    public Fees getFees() {
        return this.fees;
    }

    public Long getMinimumPayment() {
        return this.minimumPayment;
    }

    public String getOrderFeeBreakdown() {
        return this.orderFeeBreakdown;
    }

    public Long getPastPaid() {
        return this.pastPaid;
    }

    public Long getRefund() {
        return this.refund;
    }

    public Long getResAttributeFeeAmount() {
        return this.resAttributeFeeAmount;
    }

    public Long getTotalTaxAmt() {
        return this.totalTaxAmt;
    }

    public TotalTaxTypeAmt getTotalTaxTypeAmt() {
        return this.totalTaxTypeAmt;
    }

    public void setDeliveryFee(Long deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFees(Fees fees) {
        this.fees = fees;
    }

    public void setMinimumPayment(Long minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public void setOrderFeeBreakdown(String orderFeeBreakdown) {
        this.orderFeeBreakdown = orderFeeBreakdown;
    }

    public void setPastPaid(Long pastPaid) {
        this.pastPaid = pastPaid;
    }

    public void setRefund(Long refund) {
        this.refund = refund;
    }

    public void setResAttributeFeeAmount(Long resAttributeFeeAmount) {
        this.resAttributeFeeAmount = resAttributeFeeAmount;
    }

    public void setTotalTaxAmt(Long totalTaxAmt) {
        this.totalTaxAmt = totalTaxAmt;
    }

    public void setTotalTaxTypeAmt(TotalTaxTypeAmt totalTaxTypeAmt) {
        this.totalTaxTypeAmt = totalTaxTypeAmt;
    }

}
