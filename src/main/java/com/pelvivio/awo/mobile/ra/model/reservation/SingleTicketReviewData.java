/*
 * Holds the details of one reviewed ticket (barcode, order, customer, tour, price, entry status
 * and combo data) as plain bean properties, and can copy itself through clone. Thirteen properties
 * are Strings and combo is a boolean, so values arrive already formatted and the class does no
 * parsing or checks.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

/**
 * Cloneable must stay on the declaration, because Object.clone checks for it and throws
 * CloneNotSupportedException without it.
 */
public class SingleTicketReviewData implements Cloneable {

	private String barcode;

	private String comboSize;

	private String comboTourName;

	private String customerName;

	private String facilityName;

	/**
	 * Has no initializer, so it reads false until setCombo is called; comboSize and comboTourName
	 * are separate Strings that the class does not tie to this flag.
	 */
	private boolean combo;

	private String orderNumber;

	private String ticketEntryStatus;

	private String ticketNumber;

	private String ticketPrice;

	private String ticketType;

	private String tourDate;

	private String tourName;

	private String tourTime;

	/**
	 * Returns a shallow field-by-field copy. The fields are immutable Strings and a primitive
	 * boolean, so calling a setter on the copy leaves the original untouched.
	 */
	public Object clone(){  
		try{  
			// call clone in Object.  
			return super.clone();  
		}  
		catch(CloneNotSupportedException e){  
			// This can only be reached if Object.clone refuses, which cannot happen while the
			// class implements Cloneable, so the checked exception becomes an Error instead of
			// being declared on clone.
			throw new Error("Something impossible just happened");  
		}  
	}

	public String getBarcode(){
		return barcode;
	}

	public String getComboSize(){
		return comboSize;
	}

	public String getComboTourName(){
		return comboTourName;
	}
	
	public String getCustomerName(){
		return customerName;
	}

	public String getFacilityName(){
		return facilityName;
	}

	public boolean isCombo(){
		return combo;
	}

	public String getOrderNumber(){
		return orderNumber;
	}

	public String getTicketEntryStatus(){
		return ticketEntryStatus;
	}

	public String getTicketNumber(){
		return ticketNumber;
	}

	public String getTicketPrice(){
		return ticketPrice;
	}

	public String getTicketType(){
		return ticketType;
	}

	public String getTourDate(){
		return tourDate;
	}
	
	public String getTourName(){
		return tourName;
	}

	public String getTourTime(){
		return tourTime;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setCombo(boolean combo) {
		this.combo = combo;
	}

	public void setComboSize(String comboSize) {
		this.comboSize = comboSize;
	}

	public void setComboTourName(String comboTourName) {
		this.comboTourName = comboTourName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setTicketEntryStatus(String ticketEntryStatus) {
		this.ticketEntryStatus = ticketEntryStatus;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	
	public void setTourDate(String tourDate) {
		this.tourDate = tourDate;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

	public void setTourTime(String tourTime) {
		this.tourTime = tourTime;
	}

}
