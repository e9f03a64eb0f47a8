/*
 * Wraps a list of VoucherOptionVO entries, null until setOptions stores the caller's list
 * reference.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class VoucherOptionsVO {
	private List<VoucherOptionVO> options;

	public List<VoucherOptionVO> getOptions() {
		return options;
	}

	public void setOptions(final List<VoucherOptionVO> options) {
		this.options = options;
	}

}
