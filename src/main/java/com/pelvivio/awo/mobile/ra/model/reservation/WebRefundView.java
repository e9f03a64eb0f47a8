/*
 * Describes one refund line: the amount, the original and refund payment methods, and gift card
 * and voucher numbers with a voucher total.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class WebRefundView {

	/**
	 * Amounts are kept as Strings, so the class does no arithmetic or format checks, and any sum
	 * or comparison has to parse them first.
	 */
	private String amount;

	private String giftCardNumber;

	private String origPayMethod;

	private String refundPayMethod;

	/**
	 * voucherNumber and voucherTotalAmount are set independently of refundPayMethod; the class
	 * enforces no link between them.
	 */
	private String voucherNumber;

	private String voucherTotalAmount;

	public String getAmount() {
		return amount;
	}
	public String getGiftCardNumber() {
		return giftCardNumber;
	}
	public String getOrigPayMethod() {
		return origPayMethod;
	}
	public String getRefundPayMethod() {
		return refundPayMethod;
	}
	public String getVoucherNumber() {
		return voucherNumber;
	}
	public String getVoucherTotalAmount() {
		return voucherTotalAmount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setGiftCardNumber(String giftCardNumber) {
		this.giftCardNumber = giftCardNumber;
	}
	public void setOrigPayMethod(String origPayMethod) {
		this.origPayMethod = origPayMethod;
	}
	public void setRefundPayMethod(String refundPayMethod) {
		this.refundPayMethod = refundPayMethod;
	}
	public void setVoucherNumber(String voucherNumber) {
		this.voucherNumber = voucherNumber;
	}
	public void setVoucherTotalAmount(String voucherTotalAmount) {
		this.voucherTotalAmount = voucherTotalAmount;
	}
}
