/*
 * Describes one tour on a reservation: identity, park and trip names, delivery method, sales
 * category and type, fee and subtotal as text, a PriceInfo, and per-item tour instances, ticket
 * type quantities and discount views. Only priceInfo has a setter; the other fields are exposed
 * through getters alone.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.cart.PriceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TourReservationItem {

	private boolean active;

	private boolean comboTour;

	private String deliveryMethodId;

	private String deliveryMethodName;

	private PriceInfo priceInfo;

	private String reservationFee;

	private long salesCategoryId;

	private String salesType;

	private String stateCode;

	private String subtotal;

	private String tourDate;

	private long tourId;

	private String tourName;

	private String tourParkName;

	private String tripName;

	/**
	 * The three collections start empty rather than null, and their getters return these same
	 * objects, so callers read or fill them in place.
	 */
	private List<TourInstanceVO> tourInstances = new ArrayList<TourInstanceVO>();

	private List<TicketTypeQtyView> ticketTypeQtyViews = new ArrayList<TicketTypeQtyView>();

	/**
	 * Discount views are looked up by a String key; putting a second view under the same key
	 * replaces the first, as with any HashMap.
	 */
	private Map<String, TicketDiscountView> ticketDiscountViews = new HashMap<String, TicketDiscountView>();

	public String getDeliveryMethodId() {
		return deliveryMethodId;
	}

	public String getDeliveryMethodName() {
		return deliveryMethodName;
	}

	public PriceInfo getPriceInfo(){
		return priceInfo;
	}

	public String getReservationFee() {
		return reservationFee;
	}

	public long getSalesCategoryId() {
		return salesCategoryId;
	}

	public String getSalesType() {
		return salesType;
	}

	public String getStateCode() {
		return stateCode;
	}

	public String getSubtotal(){
		return subtotal;
	}

	public Map<String, TicketDiscountView> getTicketDiscountViews() {
		return ticketDiscountViews;
	}

	public List<TicketTypeQtyView> getTicketTypeQtyViews() {
		return ticketTypeQtyViews;
	}

	public String getTourDate(){
		return tourDate;
	}

	public long getTourId(){
		return tourId;
	}

	public List<TourInstanceVO> getTourInstances() {
		return tourInstances;
	}

	public String getTourName(){
		return tourName;
	}

	public String getTourParkName() {
		return tourParkName;
	}

	public String getTripName() {
		return tripName;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isComboTour(){
		return comboTour;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}
}
