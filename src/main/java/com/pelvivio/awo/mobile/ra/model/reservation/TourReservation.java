/*
 * Extends CampingReservation with tour-specific state: permission and availability flags, delivery
 * method fees keyed by name, important notices per tour, and the reserved tour items. The class
 * only stores what it is given and derives no flag from another.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TourReservation extends CampingReservation {

	/**
	 * allowCancelOnWeb, printAvailable and eventLotteryFacility start false, while isCurrent
	 * starts true, so a new reservation reads as current until setCurrent(false) is called.
	 */
	private boolean allowCancelOnWeb = false;

	private boolean printAvailable = false;

	private boolean eventLotteryFacility = false;

	private boolean isCurrent = true;

	/**
	 * Null until setDeliveryMethodConfigurableNameFee runs, like importantInfos and unlike
	 * tourReservationItems, so reading it before then yields null.
	 */
	private Map<String, Double> deliveryMethodConfigurableNameFee;

	/**
	 * detailsNeeded and the three inventory and price flags have no initializer, so they read
	 * false until set.
	 */
	private boolean detailsNeeded;

	private List<TourReservationInfo> importantInfos;

	private boolean inventoryNotAvailable;

	private boolean inventoryNotOnHold;

	private boolean priceNotAvailable;

	/**
	 * Starts empty. getTourReservationItems returns this same list, so items added through it
	 * belong to the reservation, and setTourReservationItems replaces the list outright.
	 */
	private List<TourReservationItem> tourReservationItems = new ArrayList<TourReservationItem>();

	public Map<String, Double> getDeliveryMethodConfigurableNameFee() {
		return deliveryMethodConfigurableNameFee;
	}

	public List<TourReservationInfo> getImportantInfos() {
		return importantInfos;
	}

	public List<TourReservationItem> getTourReservationItems() {
		return tourReservationItems;
	}

	public boolean isAllowCancelOnWeb() {
		return allowCancelOnWeb;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public boolean isDetailsNeeded() {
		return detailsNeeded;
	}

	public boolean isEventLotteryFacility() {
		return eventLotteryFacility;
	}

	public boolean isInventoryNotAvailable(){
		return inventoryNotAvailable;
	}

	public boolean isInventoryNotOnHold(){
		return inventoryNotOnHold;
	}

	public boolean isPriceNotAvailable(){
		return priceNotAvailable;
	}

	public boolean isPrintAvailable() {
		return printAvailable;
	}

	public void setAllowCancelOnWeb(boolean allowCancelOnWeb) {
		this.allowCancelOnWeb = allowCancelOnWeb;
	}

	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setDeliveryMethodConfigurableNameFee(
			Map<String, Double> deliveryMethodConfigurableNameFee) {
		this.deliveryMethodConfigurableNameFee = deliveryMethodConfigurableNameFee;
	}

	public void setDetailsNeeded(boolean detailsNeeded) {
		this.detailsNeeded = detailsNeeded;
	}

	public void setEventLotteryFacility(boolean eventLotteryFacility) {
		this.eventLotteryFacility = eventLotteryFacility;
	}

	public void setImportantInfos(List<TourReservationInfo> importantInfos) {
		this.importantInfos = importantInfos;
	}

	public void setInventoryNotAvailable(boolean inventoryNotAvailable) {
		this.inventoryNotAvailable = inventoryNotAvailable;
	}

	public void setInventoryNotOnHold(boolean inventoryNotOnHold) {
		this.inventoryNotOnHold = inventoryNotOnHold;
	}

	public void setPriceNotAvailable(boolean priceNotAvailable) {
		this.priceNotAvailable = priceNotAvailable;
	}

	public void setPrintAvailable(boolean printAvailable) {
		this.printAvailable = printAvailable;
	}

	public void setTourReservationItems(
			List<TourReservationItem> tourReservationItems) {
		this.tourReservationItems = tourReservationItems;
	}

}
