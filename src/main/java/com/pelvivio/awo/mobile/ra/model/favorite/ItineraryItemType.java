/*
 * The two kinds of itinerary entry: a facility or a waypoint.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public enum ItineraryItemType {
	FACILITY,
	WAYPOINT
}
