/*
 * Extends the base order price fields with two discount tiers, each a name paired with an amount,
 * so an instance can be stored wherever a WebOrderPriceVO is expected, such as the price field of
 * WebOrderVO.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class WebCampingOrderPriceVO extends WebOrderPriceVO {

	/**
	 * Amounts start at 0.0 and names null; no code links an amount to its name.
	 */
	private double tier1DiscountAmount;
	private String tier1DiscountName;
	private double tier2DiscountAmount;
	private String tier2DiscountName;

	public double getTier1DiscountAmount() {
		return tier1DiscountAmount;
	}

	public String getTier1DiscountName() {
		return tier1DiscountName;
	}

	public double getTier2DiscountAmount() {
		return tier2DiscountAmount;
	}

	public String getTier2DiscountName() {
		return tier2DiscountName;
	}

	public void setTier1DiscountAmount(final double tier1DiscountAmount) {
		this.tier1DiscountAmount = tier1DiscountAmount;
	}

	public void setTier1DiscountName(final String tier1DiscountName) {
		this.tier1DiscountName = tier1DiscountName;
	}

	public void setTier2DiscountAmount(final double tier2DiscountAmount) {
		this.tier2DiscountAmount = tier2DiscountAmount;
	}

	public void setTier2DiscountName(final String tier2DiscountName) {
		this.tier2DiscountName = tier2DiscountName;
	}

}
