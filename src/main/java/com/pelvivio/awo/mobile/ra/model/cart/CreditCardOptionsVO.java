package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

/**
 * Mirrors CreditCardOptionsVO.java on the server.
 * 
 * 
 * 
 */
public class CreditCardOptionsVO {

	/**
	 * The flags below are primitives, so a missing JSON value reads as false. The field name
	 * colectingSecurityCode must keep its spelling to match the server key.
	 */
	private List<String> creditCardChoices;
	private boolean colectingSecurityCode;
	private boolean ccOnFileOptionAvailable;
	private boolean collectingPostalCode;

	/**
	 * May be null when the response omits it, so callers should check before iterating.
	 */
	private List<PaymentTypeVO> creditCardTypes;

	/**
	 * @return the creditCardChoices
	 */
	public List<String> getCreditCardChoices() {
		return creditCardChoices;
	}

	/**
	 * @param ccOnFileOptionAvailable
	 *            the ccOnFileOptionAvailable to set
	 */
	public void setCcOnFileOptionAvailable(boolean ccOnFileOptionAvailable) {
		this.ccOnFileOptionAvailable = ccOnFileOptionAvailable;
	}

	/**
	 * @param colectingSecurityCode
	 *            the colectingSecurityCode to set
	 */
	public void setColectingSecurityCode(boolean colectingSecurityCode) {
		this.colectingSecurityCode = colectingSecurityCode;
	}

	/**
	 * @param collectingPostalCode
	 *            the collectingPostalCode to set
	 */
	public void setCollectingPostalCode(boolean collectingPostalCode) {
		this.collectingPostalCode = collectingPostalCode;
	}

	/**
	 * @param creditCardChoices
	 *            the creditCardChoices to set
	 */
	public void setCreditCardChoices(List<String> creditCardChoices) {
		this.creditCardChoices = creditCardChoices;
	}

	/**
	 * @return the creditCardTypes
	 */
	public List<PaymentTypeVO> getCreditCardTypes() {
		return creditCardTypes;
	}

	/**
	 * @param creditCardTypes
	 *            the creditCardTypes to set
	 */
	public void setCreditCardTypes(List<PaymentTypeVO> creditCardTypes) {
		this.creditCardTypes = creditCardTypes;
	}

	/**
	 * @return the ccOnFileOptionAvailable
	 */
	public boolean isCcOnFileOptionAvailable() {
		return ccOnFileOptionAvailable;
	}

	/**
	 * @return the colectingSecurityCode
	 */
	public boolean isColectingSecurityCode() {
		return colectingSecurityCode;
	}

	/**
	 * @return the collectingPostalCode
	 */
	public boolean isCollectingPostalCode() {
		return collectingPostalCode;
	}

}
