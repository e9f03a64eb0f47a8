/*
 * Links a list of item IDs to one reference ID.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

public class ManyToOne {

	private List<Long> items;
	private Long reference;

	//constructor to initialize an object
	public ManyToOne(long reference, List<Long> items){
		// The long argument is boxed into the Long field, so the reference is non-null after
		// construction, though setReference may later store null.
		this.items = items;
		this.reference = reference;
	}

	public List<Long> getItems() {
		return items;
	}

	public Long getReference() {
		return reference;
	}

	public void setItems(List<Long> items) {
		this.items = items;
	}

	public void setReference(Long reference) {
		this.reference = reference;
	}
}
