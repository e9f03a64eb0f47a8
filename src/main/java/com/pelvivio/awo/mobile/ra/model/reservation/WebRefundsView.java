/*
 * Gathers refund lines with summary values: text flags for whether any refund or gift card refund
 * exists, a text total and a numeric total, and a numeric refund donation amount.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class WebRefundsView {
	
	/**
	 * hasRefund and hasGiftCardRefund are Strings, not booleans, and stay null until set.
	 */
	private String hasRefund;

	private String hasGiftCardRefund;

	private List<WebRefundView> webRefundViews;
	
	/**
	 * totalRefund and totalRefundAmt are set separately; the class does not derive one from the
	 * other or from webRefundViews.
	 */
	private String totalRefund;
	
	private double totalRefundAmt;
	
	private double getRefundDonationAvailableAmount;

	public List<WebRefundView> getWebRefundViews() {
		return webRefundViews;
	}

	public void setWebRefundViews(List<WebRefundView> webRefundViews) {
		this.webRefundViews = webRefundViews;
	}

	public String getHasRefund() {
		return hasRefund;
	}

	public void setHasRefund(String hasRefund) {
		this.hasRefund = hasRefund;
	}

	public String getHasGiftCardRefund() {
		return hasGiftCardRefund;
	}

	public void setHasGiftCardRefund(String hasGiftCardRefund) {
		this.hasGiftCardRefund = hasGiftCardRefund;
	}

	public String getTotalRefund() {
		return totalRefund;
	}

	public void setTotalRefund(String totalRefund) {
		this.totalRefund = totalRefund;
	}

	public double getTotalRefundAmt() {
		return totalRefundAmt;
	}

	public void setTotalRefundAmt(double totalRefundAmt) {
		this.totalRefundAmt = totalRefundAmt;
	}

	public double getGetRefundDonationAvailableAmount() {
		return getRefundDonationAvailableAmount;
	}

	public void setGetRefundDonationAvailableAmount(
			double getRefundDonationAvailableAmount) {
		this.getRefundDonationAvailableAmount = getRefundDonationAvailableAmount;
	}
	
}
