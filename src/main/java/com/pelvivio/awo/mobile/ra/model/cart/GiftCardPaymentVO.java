/*
 * Records one gift card payment against a contract: the card number, security code and payment
 * type, the card's total, redeemed and remaining values, and a status string.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A class mirroring the GiftCardPaymentVO.java of the server side.
 * 
 *  
 */
public class GiftCardPaymentVO {
	private String contractCode;
	private String giftCardNumber;
	private String giftCardSecCode;
	/**
	 * Stored by reference; the getter returns the same PaymentTypeVO instance that was set.
	 */
	private PaymentTypeVO paymentType;
	/**
	 * The three amounts are primitive doubles that default to 0.0. Each setter assigns its amount
	 * on its own, so nothing here keeps remaining equal to total minus redeemed.
	 */
	private double redeemedValue;
	private double remainingValue;
	/**
	 * Free text; this class defines no status values.
	 */
	private String status;
	private double totalValue;

	public String getContractCode() {
		return contractCode;
	}

	public String getGiftCardNumber() {
		return giftCardNumber;
	}

	public String getGiftCardSecCode() {
		return giftCardSecCode;
	}

	public PaymentTypeVO getPaymentType() {
		return paymentType;
	}

	public double getRedeemedValue() {
		return redeemedValue;
	}

	public double getRemainingValue() {
		return remainingValue;
	}

	public String getStatus() {
		return status;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public void setGiftCardNumber(String giftCardNumber) {
		this.giftCardNumber = giftCardNumber;
	}

	public void setGiftCardSecCode(String giftCardSecCode) {
		this.giftCardSecCode = giftCardSecCode;
	}

	public void setPaymentType(PaymentTypeVO paymentType) {
		this.paymentType = paymentType;
	}

	public void setRedeemedValue(double redeemedValue) {
		this.redeemedValue = redeemedValue;
	}

	public void setRemainingValue(double remainingValue) {
		this.remainingValue = remainingValue;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}
}
