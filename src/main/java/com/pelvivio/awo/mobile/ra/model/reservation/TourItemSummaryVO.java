/*
 * Summarizes one tour: its id, name, active flag and the list of its dated summaries.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class TourItemSummaryVO {

	private boolean active;

	/**
	 * Exposed as the tourDates property through getTourDates and setTourDates, whatever the field
	 * is called; it stays null until set.
	 */
	private List<TourItemDateSummaryVO> tourDatesVO;

	private long tourId;

	private String tourName;

	public List<TourItemDateSummaryVO> getTourDates(){
		return tourDatesVO;
	}

	public long getTourId(){
		return tourId;
	}

	public String getTourName(){
		return tourName;
	}

	public boolean isActive(){
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setTourDates(List<TourItemDateSummaryVO> tourDates) {
		this.tourDatesVO = tourDates;
	}

	public void setTourId(long tourId) {
		this.tourId = tourId;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

}
