package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

/**
 * Mirrors GiftCardOptionsVO.java on the server.
 * 
 * 
 */
public class GiftCardOptionsVO {
	/**
	 * May be null when the server sends no options, so check before iterating.
	 */
	private List<GiftCardOptionVO> options;

	/**
	 * @return the options
	 */
	public List<GiftCardOptionVO> getOptions() {
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(List<GiftCardOptionVO> options) {
		this.options = options;
	}

}
