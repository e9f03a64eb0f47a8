/*
 * Holds per-item fee amounts as nullable Long values with a plain getter and setter for each:
 * item, attribute, transaction, lottery and occupancy fees, the redeemed amount, and tax.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A class mirroring the MobileGetItemFeesResultVO.java class of the server
 * side.
 * 
 *  
 */
public class Fees {
	/**
	 * Field names start with a capital letter, unlike the setter parameters, so each setter can
	 * assign without this. Renaming a field to match its parameter would make the assignment write
	 * to the parameter itself and leave the field unchanged.
	 */
	private Long AttributeFee;
	private Long ItemFee;
	private Long ItemLevelTransactionFee;
	private Long LotteryFee;
	private Long OccupancyFee;
	private Long RedeemAmount;
	private Long TAX;

	public Long getAttributeFee() {
		return AttributeFee;
	}

	public Long getItemFee() {
		return ItemFee;
	}

	public Long getItemLevelTransactionFee() {
		return ItemLevelTransactionFee;
	}

	public Long getLotteryFee() {
		return LotteryFee;
	}

	public Long getOccupancyFee() {
		return OccupancyFee;
	}

	public Long getRedeemAmount() {
		return RedeemAmount;
	}

	public Long getTAX() {
		return TAX;
	}

	public void setAttributeFee(Long attributeFee) {
		AttributeFee = attributeFee;
	}

	public void setItemFee(Long itemFee) {
		ItemFee = itemFee;
	}

	public void setItemLevelTransactionFee(Long itemLevelTransactionFee) {
		ItemLevelTransactionFee = itemLevelTransactionFee;
	}

	public void setLotteryFee(Long lotteryFee) {
		LotteryFee = lotteryFee;
	}

	public void setOccupancyFee(Long occupancyFee) {
		OccupancyFee = occupancyFee;
	}

	public void setRedeemAmount(Long redeemAmount) {
		RedeemAmount = redeemAmount;
	}

	public void setTAX(Long tax) {
		TAX = tax;
	}
}
