/*
 * Links a block of important information text to a tour by id and name; tourId reads 0 until
 * setTourId is called.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class TourReservationInfo {

	private String importantInfo;

	private long tourId;

	private String tourName;

	public String getImportantInfo(){
		return importantInfo;
	}

	public long getTourId(){
		return tourId;
	}

	public String getTourName(){
		return tourName;
	}

	public void setImportantInfo(String importantInfo) {
		this.importantInfo = importantInfo;
	}

	public void setTourId(long tourId) {
		this.tourId = tourId;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

}
