package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A class mirroring the GiftCardVO.java of the server side.
 * 
 *  
 */
public class GiftCardVO {
	/**
	 * Either part may be null if the response leaves it out.
	 */
	private GiftCardPaymentVO gcPayment;

	private GiftCardInfo giftCardInfo;

	/**
	 * @return the gcPayment
	 */
	public GiftCardPaymentVO getGcPayment() {
		return gcPayment;
	}

	/**
	 * @return the giftCardInfo
	 */
	public GiftCardInfo getGiftCardInfo() {
		return giftCardInfo;
	}

	/**
	 * @param gcPayment
	 *            the gcPayment to set
	 */
	public void setGcPayment(GiftCardPaymentVO gcPayment) {
		this.gcPayment = gcPayment;
	}

	/**
	 * @param giftCardInfo
	 *            the giftCardInfo to set
	 */
	public void setGiftCardInfo(GiftCardInfo giftCardInfo) {
		this.giftCardInfo = giftCardInfo;
	}
}
