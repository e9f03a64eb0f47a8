/*
 * Holds a priced order's money figures as doubles (balance, delivery fee, minimum payments, past
 * paid, price and refund) plus a name-to-amount fee map and a fee breakdown object. Values are
 * only stored and returned; no method sums fees or derives balance from price and past payments.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.HashMap;
import java.util.Map;

public class WebOrderPriceVO {
	private double balance;
	private double deliveryFee;
	/**
	 * Starts as an empty HashMap, so getFees is non-null on a new object; setFees may replace it
	 * with null or a map shared with the caller.
	 */
	private Map<String, Double> fees = new HashMap<>();
	private double minimumPayment;
	private double minimumPaymentDue;
	private OrderFeeBreakdown orderFeeBreakdown;
	private double pastPaid;
	private double price;
	private double refund;

	public double getBalance() {
		return balance;
	}

	public double getDeliveryFee() {
		return deliveryFee;
	}

	/**
	 * Returns the live map, so putting entries through it changes this object's fees.
	 */
	public Map<String, Double> getFees() {
		return fees;
	}

	public double getMinimumPayment() {
		return minimumPayment;
	}

	public double getMinimumPaymentDue() {
		return minimumPaymentDue;
	}

	public OrderFeeBreakdown getOrderFeeBreakdown() {
		return orderFeeBreakdown;
	}

	public double getPastPaid() {
		return pastPaid;
	}

	public double getPrice() {
		return price;
	}

	public double getRefund() {
		return refund;
	}

	public void setBalance(final double balance) {
		this.balance = balance;
	}

	public void setDeliveryFee(final double deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public void setFees(final Map<String, Double> fees) {
		this.fees = fees;
	}

	public void setMinimumPayment(final double minimumPayment) {
		this.minimumPayment = minimumPayment;
	}

	public void setMinimumPaymentDue(final double minimumPaymentDue) {
		this.minimumPaymentDue = minimumPaymentDue;
	}

	public void setOrderFeeBreakdown(final OrderFeeBreakdown orderFeeBreakdown) {
		this.orderFeeBreakdown = orderFeeBreakdown;
	}

	public void setPastPaid(final double pastPaid) {
		this.pastPaid = pastPaid;
	}

	public void setPrice(final double price) {
		this.price = price;
	}

	public void setRefund(final double refund) {
		this.refund = refund;
	}

}
