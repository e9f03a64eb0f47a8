/*
 * Holds one discount's name, its numeric value and a map of quantities keyed by String; the map
 * starts empty and only getters are offered.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.HashMap;
import java.util.Map;

public class TicketDiscountView {

	private String discountName;

	private double discountValue;

	private Map<String, Integer> quantityMap = new HashMap<String, Integer>();

	public String getDiscountName(){
		return discountName;
	}

	public double getDiscountValue(){
		return discountValue;
	}

	/**
	 * Returns the live map, so callers fill or change quantities through it directly.
	 */
	public Map<String, Integer> getQuantityMap(){
		return quantityMap;
	}
}
