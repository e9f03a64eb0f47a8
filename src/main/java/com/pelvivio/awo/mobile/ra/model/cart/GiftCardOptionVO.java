/*
 * Describes one gift card type offered for payment: its id, name, code, info text and image,
 * whether a PIN is required, and a numeric payment type id.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * Child record representing a configured gift card type supported
 * 
 *  
 */
public class GiftCardOptionVO {
	/**
	 * id is text, and it is separate from the numeric paymentTypeID below.
	 */
	private String id;
	private String name;
	private String code;
	private String infoText;
	/**
	 * Primitive fields default to false and 0 when never set, so an option with no needsPin value
	 * reads as not needing a PIN.
	 */
	private boolean needsPin;
	private String infoImage;
	private long paymentTypeID;

	public String getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	public String getInfoImage() {
		return infoImage;
	}

	public String getInfoText() {
		return infoText;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the paymentTypeID
	 */
	public long getPaymentTypeID() {
		return paymentTypeID;
	}

	public boolean isNeedsPin() {
		return needsPin;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoImage(String infoImage) {
		this.infoImage = infoImage;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedsPin(boolean needsPin) {
		this.needsPin = needsPin;
	}

	/**
	 * @param paymentTypeID
	 *            the paymentTypeID to set
	 */
	public void setPaymentTypeID(long paymentTypeID) {
		this.paymentTypeID = paymentTypeID;
	}
}
