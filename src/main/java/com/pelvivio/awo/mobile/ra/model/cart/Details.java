/*
 * Holds the details a user enters for one reservation item, such as stay length, start date,
 * vessel and equipment data, occupancy choices, promo code and agreement flags, with one getter
 * and one setter per field. No method checks a field or relates one field to another, so rules
 * such as a required start date or a non-negative camper count must be enforced by the caller.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A class mirroring the DetailsVO.java class of the server side.
 * 
 *  
 */
public class Details {
	/**
	 * Every numeric and flag field uses a boxed type, so an unset value reads as null rather than
	 * 0 or false. Unboxing a null into a long or boolean throws NullPointerException.
	 */
	private Long lengthOfStay;
	/**
	 * Kept as text; nothing here parses or checks its date format.
	 */
	private String startDate;
	private Boolean boatOwnerChkBox;
	private Boolean captainChkBox;
	private Boolean addVesselInfoToCustomerProfileChkBox;
	private Long numberOfVehicles;
	private String accessPassNumber;
	private String motorManufacturer;
	private String vesselColor;
	private String hullID;
	private Long numberOfCampers;
	/**
	 * Held by reference: setEquipmentInfo stores the given object and getEquipmentInfo returns
	 * that same instance, so edits made through it also change this Details.
	 */
	private EquipmentInfo equipmentInfo;
	private String comment;
	private Boolean otherOccSelected;
	private String promoCode;
	private String rateType;
	/**
	 * Being Boolean, these flags have three states: null, TRUE and FALSE. A check such as
	 * Boolean.TRUE.equals(getDetailsComplete()) treats null as false without throwing.
	 */
	private Boolean detailsComplete;
	private Boolean agreementAccepted;

	public String getAccessPassNumber() {
		return accessPassNumber;
	}

	public Boolean getAddVesselInfoToCustomerProfileChkBox() {
		return addVesselInfoToCustomerProfileChkBox;
	}

	public Boolean getAgreementAccepted() {
		return agreementAccepted;
	}

	public Boolean getBoatOwnerChkBox() {
		return boatOwnerChkBox;
	}

	public Boolean getCaptainChkBox() {
		return captainChkBox;
	}

	public String getComment() {
		return comment;
	}

	public Boolean getDetailsComplete() {
		return detailsComplete;
	}

	public EquipmentInfo getEquipmentInfo() {
		return equipmentInfo;
	}

	public String getHullID() {
		return hullID;
	}

	public Long getLengthOfStay() {
		return lengthOfStay;
	}

	public String getMotorManufacturer() {
		return motorManufacturer;
	}

	public Long getNumberOfCampers() {
		return numberOfCampers;
	}

	public Long getNumberOfVehicles() {
		return numberOfVehicles;
	}

	public Boolean getOtherOccSelected() {
		return otherOccSelected;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public String getRateType() {
		return rateType;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getVesselColor() {
		return vesselColor;
	}

	public void setAccessPassNumber(String accessPassNumber) {
		this.accessPassNumber = accessPassNumber;
	}

	public void setAddVesselInfoToCustomerProfileChkBox(
			Boolean addVesselInfoToCustomerProfileChkBox) {
		this.addVesselInfoToCustomerProfileChkBox = addVesselInfoToCustomerProfileChkBox;
	}

	public void setAgreementAccepted(Boolean agreementAccepted) {
		this.agreementAccepted = agreementAccepted;
	}

	public void setBoatOwnerChkBox(Boolean boatOwnerChkBox) {
		this.boatOwnerChkBox = boatOwnerChkBox;
	}

	public void setCaptainChkBox(Boolean captainChkBox) {
		this.captainChkBox = captainChkBox;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDetailsComplete(Boolean detailsComplete) {
		this.detailsComplete = detailsComplete;
	}

	public void setEquipmentInfo(EquipmentInfo equipmentInfo) {
		this.equipmentInfo = equipmentInfo;
	}

	public void setHullID(String hullID) {
		this.hullID = hullID;
	}

	public void setLengthOfStay(Long lengthOfStay) {
		this.lengthOfStay = lengthOfStay;
	}

	public void setMotorManufacturer(String motorManufacturer) {
		this.motorManufacturer = motorManufacturer;
	}

	public void setNumberOfCampers(Long numberOfCampers) {
		this.numberOfCampers = numberOfCampers;
	}

	public void setNumberOfVehicles(Long numberOfVehicles) {
		this.numberOfVehicles = numberOfVehicles;
	}

	public void setOtherOccSelected(Boolean otherOccSelected) {
		this.otherOccSelected = otherOccSelected;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public void setRateType(String rateType) {
		this.rateType = rateType;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setVesselColor(String vesselColor) {
		this.vesselColor = vesselColor;
	}
}
