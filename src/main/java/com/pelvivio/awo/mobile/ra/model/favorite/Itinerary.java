package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

/**
 * An itinerary with its descriptive info and its ordered list of locations.
 */
public class Itinerary {

	private int id;
	private ItineraryInfo itineraryInfo;
	private List<ItineraryItem> locations;


    /**
     * Gets Itinerary ID
     *
     * @return
     */
	public int getId() {
		return id;
	}

    /**
     * Gets Itinerary Item Info
     *
     * @return
     */
	public ItineraryInfo getItineraryInfo() {
		return itineraryInfo;
	}

    /**
     * Gets Locations List
     *
     * @return
     */
	public List<ItineraryItem> getLocations() {
		return locations;
	}

    /**
     * Sets Itinerary ID
     *
     * @param id
     */
	public void setId(int id) {
		this.id = id;
	}

    /**
     * Sets Itinerary Item Info
     *
     * @param itineraryInfo
     */
	public void setItineraryInfo(ItineraryInfo itineraryInfo) {
		this.itineraryInfo = itineraryInfo;
	}

    /**
     * Sets Locations List
     *
     * @param locations
     */
	public void setLocations(List<ItineraryItem> locations) {
		this.locations = locations;
	}
}
