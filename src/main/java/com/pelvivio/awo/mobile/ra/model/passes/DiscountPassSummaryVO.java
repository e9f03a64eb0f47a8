/*
 * Carries one pass summary: contract, order and pass identifiers, display text for expiry and
 * night counts, a list of sales attributes, the owning user id and two boolean flags. Every field
 * is private with a plain getter and setter, and nothing is validated or derived.
 */
package com.pelvivio.awo.mobile.ra.model.passes;

import com.pelvivio.awo.mobile.ra.model.common.Attribute;

import java.util.List;

public class DiscountPassSummaryVO {

    private String  			contractCode    ;
    private String				contractName    ;
    private String				expiryDateFormatted   ;
    /**
     * Boxed Integer, so it is null until set, and unboxing it to int in that state throws a
     * NullPointerException.
     */
    private Integer 			itemQty         ;
    private String  			licenseType     ;
    private String  			orderNumber     ;
    /**
     * The getter and setter use this same spelling, so any name-based mapping must match it
     * exactly.
     */
    private String				parrentPassNumber;
    private 	String 			passName        ;
    private String				passNumber      ;
    /**
     * Night counts are kept as strings, like usedNights, so callers must parse them before doing
     * arithmetic.
     */
    private String 				remainingNights;
    private List<Attribute>		salesAttrs	;
    private String				usedNights		;
    /**
     * Primitive long, so an unset user id reads as 0 and cannot be told apart from an explicit 0.
     */
    private long 				userID          ;

    /**
     * Defaults to false when never set.
     */
    private boolean active;

    /**
     * The only field given a non-default starting value, so a new instance reports true until
     * setSeeMore(false) is called.
     */
    private boolean seeMore = true;


    public String getContractCode() {
		return contractCode;
	}
	public String getContractName() {
		return contractName;
	}
	public String getExpiryDateFormatted() {
		return expiryDateFormatted;
	}
	public Integer getItemQty() {
		return itemQty;
	}
	public String getLicenseType() {
		return licenseType;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public String getParrentPassNumber() {
		return parrentPassNumber;
	}
	public String getPassName() {
		return passName;
	}
	public String getPassNumber() {
		return passNumber;
	}
	public String getRemainingNights() {
		return remainingNights;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public List<Attribute> getSalesAttrs() {
		return salesAttrs;
	}
	public String getUsedNights() {
		return usedNights;
	}
	public long getUserID() {
		return userID;
	}
	public boolean isActive() {
		return active;
	}
	public boolean isSeeMore() {
		return seeMore;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
	public void setExpiryDateFormatted(String expiryDateFormatted) {
		this.expiryDateFormatted = expiryDateFormatted;
	}
	public void setItemQty(Integer itemQty) {
		this.itemQty = itemQty;
	}
	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setParrentPassNumber(String parrentPassNumber) {
		this.parrentPassNumber = parrentPassNumber;
	}
	public void setPassName(String passName) {
		this.passName = passName;
	}
	public void setPassNumber(String passNumber) {
		this.passNumber = passNumber;
	}
	public void setRemainingNights(String remainingNights) {
		this.remainingNights = remainingNights;
	}
	public void setSalesAttrs(List<Attribute> salesAttrs) {
		this.salesAttrs = salesAttrs;
	}
	public void setSeeMore(boolean seeMore) {
		this.seeMore = seeMore;
	}
	public void setUsedNights(String usedNights) {
		this.usedNights = usedNights;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}





}
