/*
 * Mutable pair of an item ID and an integer index; nothing here checks that the index is in range
 * or unique.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public class ItemIndex {

	private long itemId;
	private int itemIndex;

	public ItemIndex(long itemId, int itemIndex)
	{
		this.itemId = itemId;
		this.itemIndex = itemIndex;
	}

	public long getItemId() {
		return itemId;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}
}
