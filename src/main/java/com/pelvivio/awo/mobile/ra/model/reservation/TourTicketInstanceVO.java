/*
 * Describes one ticket instance within a tour: date, time, name, inventory id, a quantities
 * string, and flags for cancelled and change allowed.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class TourTicketInstanceVO {

	private String quantities;

	/**
	 * isCancelled and allowChange start false, so a new instance counts as not cancelled and not
	 * changeable until the setters say otherwise.
	 */
	private boolean isCancelled = false;

	private boolean allowChange = false;

	private String tourDate;

	private String tourName;

	/**
	 * Holds 0 until setTourInventoryId runs, and the getter returns that 0 rather than failing.
	 */
	private long tourInventoryId;

	private String tourTime;

	public String getQuantities() {
		return quantities;
	}

	public String getTourDate() {
		return tourDate;
	}

	public long getTourInventoryId() {
		return tourInventoryId;
	}

	public String getTourName() {
		return tourName;
	}

	public String getTourTime() {
		return tourTime;
	}

	public boolean isAllowChange(){
		return allowChange;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public void setAllowChange(boolean allowChange) {
		this.allowChange = allowChange;
	}

	public void setCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}
	public void setQuantities(String quantities) {
		this.quantities = quantities;
	}

	public void setTourDate(String tourDate) {
		this.tourDate = tourDate;
	}

	public void setTourInventoryId(long tourInventoryId) {
		this.tourInventoryId = tourInventoryId;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

	public void setTourTime(String tourTime) {
		this.tourTime = tourTime;
	}

}
