/*
 * Holds the size and type of one piece of equipment as four boxed Long values; Details keeps one
 * of these in its equipmentInfo field.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class EquipmentInfo {
	/**
	 * Each field is null until it is set, and nothing here enforces a unit or a range.
	 */
	private Long equipmentDepth;
	private Long equipmentLength;
	private Long equipmentTypeID;
	private Long equipmentWidth;

	public Long getEquipmentDepth() {
		return equipmentDepth;
	}

	public Long getEquipmentLength() {
		return equipmentLength;
	}

	public Long getEquipmentTypeID() {
		return equipmentTypeID;
	}

	public Long getEquipmentWidth() {
		return equipmentWidth;
	}

	public void setEquipmentDepth(Long equipmentDepth) {
		this.equipmentDepth = equipmentDepth;
	}

	public void setEquipmentLength(Long equipmentLength) {
		this.equipmentLength = equipmentLength;
	}

	public void setEquipmentTypeID(Long equipmentTypeID) {
		this.equipmentTypeID = equipmentTypeID;
	}

	public void setEquipmentWidth(Long equipmentWidth) {
		this.equipmentWidth = equipmentWidth;
	}
}
