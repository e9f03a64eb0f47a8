/*
 * Wraps a list of ItemIndex pairs, stored by reference and null until setItemIndexes is called.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

public class MultipleItemIndices {

	private List<ItemIndex> itemIndices;

	public List<ItemIndex> getItemIndexes() {
		return itemIndices;
	}

	public void setItemIndexes(List<ItemIndex> itemIndexes) {
		this.itemIndices = itemIndexes;
	}
}
