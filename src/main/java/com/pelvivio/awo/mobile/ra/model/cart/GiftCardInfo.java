package com.pelvivio.awo.mobile.ra.model.cart;

// Class member variables here map directly to JSON fields in the response.
// DO NOT CHANGE their names unless you want them to NOT be recognized

/**
 * Just mirrors GiftCard VO class on the web server.
 * 
 * 
 * 
 */
public class GiftCardInfo {

	/**
	 * The field names must match the server JSON keys.
	 */
	private String contractCode;

	private String gcNumber;

	/**
	 * Holds the gift card PIN as entered. Only fill it when the selected option's needsPin is
	 * true.
	 */
	private String gcPin;

	private String paymentTypeCode;

	/**
	 * @return the contractCode
	 */
	public String getContractCode() {
		return contractCode;
	}

	/**
	 * @return the gcNumber
	 */
	public String getGcNumber() {
		return gcNumber;
	}

	/**
	 * @return the gcPin
	 */
	public String getGcPin() {
		return gcPin;
	}

	/**
	 * @return the paymentTypeCode
	 */
	public String getPaymentTypeCode() {
		return paymentTypeCode;
	}

	/**
	 * @param contractCode
	 *            the contractCode to set
	 */
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	/**
	 * @param gcNumber
	 *            the gcNumber to set
	 */
	public void setGcNumber(String gcNumber) {
		this.gcNumber = gcNumber;
	}

	/**
	 * @param gcPin
	 *            the gcPin to set
	 */
	public void setGcPin(String gcPin) {
		this.gcPin = gcPin;
	}

	/**
	 * @param paymentTypeCode
	 *            the paymentTypeCode to set
	 */
	public void setPaymentTypeCode(String paymentTypeCode) {
		this.paymentTypeCode = paymentTypeCode;
	}

}
