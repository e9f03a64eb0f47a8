/*
 * Holds one points-redemption option: a points count and value, with optional discount bounds,
 * nights and a sequence number, all kept as plain fields with no checks.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class RedeemAmountOption {

	private long points;
	private double value;
	private double minDiscount;
	private double maxDiscount;
	private long nights;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read or write it
	 * directly.
	 */
	int sequence;

	public RedeemAmountOption() {

	}

	/**
	 * Leaves the discount bounds, nights and sequence at zero.
	 */
	public RedeemAmountOption(long points, double value) {
		super();
		this.points = points;
		this.value = value;
	}

	public double getMaxDiscount() {
		return maxDiscount;
	}

	public double getMinDiscount() {
		return minDiscount;
	}

	public long getNights() {
		return nights;
	}

	public long getPoints() {
		return points;
	}

	public int getSequence() {
		return sequence;
	}

	public double getValue() {
		return value;
	}

	public void setMaxDiscount(double maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	public void setMinDiscount(double minDiscount) {
		this.minDiscount = minDiscount;
	}

	public void setNights(long nights) {
		this.nights = nights;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setValue(double value) {
		this.value = value;
	}

}
