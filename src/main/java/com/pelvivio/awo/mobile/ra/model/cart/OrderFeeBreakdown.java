/*
 * Holds the fee amounts of one order. These are the transaction fee and its tax, each with a
 * variant that leaves out delivery fees, a holding fee, and a map from a Long key to a
 * per-delivery-method transaction fee. No value is derived here; each is stored as set.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.HashMap;
import java.util.Map;

public class OrderFeeBreakdown {
    /**
     * Starts as an empty HashMap so callers can put entries right away. The getter returns the
     * live map, so changes made through it affect this object.
     */
    private Map<Long, Double> deliveryMethodOrderLevelTransactionFeeMap = new HashMap<>();

    /**
     * The amount of transaction fee.
     */
    public double transactionFeeAmount=0 ;

    /**
     * The exclude-delivery amounts are separate fields, not computed from the totals. Nothing here
     * keeps them in step with transactionFeeAmount or transactionFeeTaxAmount.
     */
    private double transactionFeeAmountExcludeDelivery;

    /**
     * The amount of tax being applied to the transaction fee.
     */
    public double transactionFeeTaxAmount=0;


    /**
     * The amount of tax being applied to the transaction fee excluding the delivery fees.
     */
    private double transactionFeeTaxAmountExcludeDelivery;

    /**
     * holdingFeeAmount, like the two transaction-fee totals, is public and can be written
     * directly, bypassing its setter. The =0 start value matches the default a double field gets
     * anyway.
     */
    public double holdingFeeAmount=0;

    public Map<Long, Double> getDeliveryMethodOrderLevelTransactionFeeMap() {
        return deliveryMethodOrderLevelTransactionFeeMap;
    }

    public double getHoldingFeeAmount() {
        return holdingFeeAmount;
    }

    public double getTransactionFeeAmount() {
        return transactionFeeAmount;
    }

    public double getTransactionFeeAmountExcludeDelivery() {
        return transactionFeeAmountExcludeDelivery;
    }

    public double getTransactionFeeTaxAmount() {
        return transactionFeeTaxAmount;
    }

    public double getTransactionFeeTaxAmountExcludeDelivery() {
        return transactionFeeTaxAmountExcludeDelivery;
    }

    public void setDeliveryMethodOrderLevelTransactionFeeMap(Map<Long, Double> deliveryMethodOrderLevelTransactionFeeMap) {
        this.deliveryMethodOrderLevelTransactionFeeMap = deliveryMethodOrderLevelTransactionFeeMap;
    }

    public void setHoldingFeeAmount(double holdingFeeAmount) {
        this.holdingFeeAmount = holdingFeeAmount;
    }

    public void setTransactionFeeAmount(double transactionFeeAmount) {
        this.transactionFeeAmount = transactionFeeAmount;
    }

    public void setTransactionFeeAmountExcludeDelivery(double transactionFeeAmountExcludeDelivery) {
        this.transactionFeeAmountExcludeDelivery = transactionFeeAmountExcludeDelivery;
    }

    public void setTransactionFeeTaxAmount(double transactionFeeTaxAmount) {
        this.transactionFeeTaxAmount = transactionFeeTaxAmount;
    }

    public void setTransactionFeeTaxAmountExcludeDelivery(double transactionFeeTaxAmountExcludeDelivery) {
        this.transactionFeeTaxAmountExcludeDelivery = transactionFeeTaxAmountExcludeDelivery;
    }
}
