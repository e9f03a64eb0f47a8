/*
 * Summarizes one tour date with its tour name and a cancelled flag.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class TourItemDateSummaryVO {

	/**
	 * A Boolean object, not a boolean, so it is null until set; unboxing that null into a boolean
	 * throws NullPointerException.
	 */
	private Boolean cancelled;

	private String tourDate;

	private String tourName;

	public Boolean getCancelled(){
		return cancelled;
	}

	public String getTourDate(){
		return tourDate;
	}

	public String getTourName(){
		return tourName;
	}

	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setTourDate(String tourDate) {
		this.tourDate = tourDate;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

}
