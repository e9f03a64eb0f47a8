package com.pelvivio.awo.mobile.ra.model.cart;

// Class member variables here map directly to JSON fields in the response.
// DO NOT CHANGE their names unless you want them to NOT be recognized

/**
 * Just mirrors OccupantTypeVO class on the web server.
 * 
 *  
 */
public class OccupQuantityVO {

	/**
	 * May be null when the response omits it.
	 */
	private OccupTypeVO occupantType;

	/**
	 * A primitive int, so a missing value reads as 0.
	 */
	private int quantity;

	/**
	 * @return the occupantType
	 */
	public OccupTypeVO getOccupantType() {
		return occupantType;
	}

	/**
	 * @return the quantity
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @param occupantType
	 *            the occupantType to set
	 */
	public void setOccupantType(OccupTypeVO occupantType) {
		this.occupantType = occupantType;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
