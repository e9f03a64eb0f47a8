package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

/**
 * A saved favorite facility and the itineraries that include it.
 */
public class ItineraryFavorite {
	private ItineraryFacilityInfo facilityInfo;
	private long id;
	private List<Itineraries> itineraries;

	/**
	 * Get Facility Details
	 *
	 * @return
	 */
	public ItineraryFacilityInfo getFacilityInfo() {
		return facilityInfo;
	}

	/**
	 * Get Favorite Id
	 *
	 * @return
	 */
	public long getId() {
		return id;
	}

	/**
	 * Get Itinerary List
	 *
	 * @return
	 */
	public List<Itineraries> getItineraries() {
		return itineraries;
	}

	/**
	 * Set Facility Details
	 *
	 * @param facilityInfo
	 */
	public void setFacilityInfo(ItineraryFacilityInfo facilityInfo) {
		this.facilityInfo = facilityInfo;
	}

	/**
	 * Set Favorite Id
	 *
	 * @param id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Set Itinerary List
	 *
	 * @param itineraries
	 */
	public void setItineraries(List<Itineraries> itineraries) {
		this.itineraries = itineraries;
	}
}
