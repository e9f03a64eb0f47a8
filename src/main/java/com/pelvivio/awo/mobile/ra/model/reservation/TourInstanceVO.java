/*
 * Describes one tour instance: whether its details or its ticket date and time may change, a
 * cancelled flag, ids and quantities strings, and the list of ticket instances under it.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.ArrayList;
import java.util.List;

public class TourInstanceVO {

	private boolean allowChangeDetails;
	private boolean allowChangeTicketDateTime;
	/**
	 * Starts false, so an instance counts as not cancelled until setCancelled(true) is called; the
	 * two allow flags have no initializer and also read false.
	 */
	private boolean isCancelled = false;

	private String ids;

	private String quantities;

	/**
	 * Starts as an empty list, so the getter returns non-null unless null is passed to the setter.
	 * The getter returns this same list, so additions through it change the instance.
	 */
	private List<TourTicketInstanceVO> tourTicketInstances = new ArrayList<TourTicketInstanceVO>();

	public String getIds(){
		return ids;
	}

	public String getQuantities(){
		return quantities;
	}

	public List<TourTicketInstanceVO> getTourTicketInstances(){
		return tourTicketInstances;
	}

	public boolean isAllowChangeDetails() {
		return allowChangeDetails;
	}

	public boolean isAllowChangeTicketDateTime() {
		return allowChangeTicketDateTime;
	}

	public boolean isCancelled(){
		return isCancelled;
	}

	public void setAllowChangeDetails(boolean allowChangeDetails) {
		this.allowChangeDetails = allowChangeDetails;
	}

	public void setAllowChangeTicketDateTime(boolean allowChangeTicketDateTime) {
		this.allowChangeTicketDateTime = allowChangeTicketDateTime;
	}

	public void setCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public void setQuantities(String quantities) {
		this.quantities = quantities;
	}

	public void setTourTicketInstances(List<TourTicketInstanceVO> tourTicketInstances) {
		this.tourTicketInstances = tourTicketInstances;
	}
}
