package com.pelvivio.awo.mobile.ra.model.favorite;

import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;

/**
 * One stop in an itinerary, either a facility or a waypoint according to type.
 */
public class ItineraryItem {

	//*********************************************************
	// Private Members
	//*********************************************************

	private ItineraryFacilityInfo facilityInfo;
	private int id;
	private int index;
	private ItineraryItemType type;
	private ItineraryWayPointInfo wayPointInfo;

	/**
	 * Equality uses only the id, so two items with the same id count as equal even if other fields
	 * differ; hashCode is not overridden.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (this == other) return true;
		if (other == null) return false;
		if (getClass() != other.getClass()) return false;

		return this.getId() == ((ItineraryItem) other).getId();
	}

	//*********************************************************
	// Public Properties
	//*********************************************************

	/**
	 * Get Facility Info
	 *
	 * @return
	 */
	public ItineraryFacilityInfo getFacilityInfo() {
		return facilityInfo;
	}

	/**
	 * Get Facility or Waypoint geoCoordinates
	 * @return
     */
	public GeoCoords getGeoCoords() {
		GeoCoords coords = null;
		if (this.type == ItineraryItemType.FACILITY) {
			if (this.facilityInfo != null)
				coords = this.facilityInfo.getCoordinates();
		} else {
			if (this.wayPointInfo != null)
				coords = this.wayPointInfo.getCoordinates();
		}

		// When no coordinates are found, returns 999.0, 999.0 instead of null. That lies outside
		// valid latitude and longitude, so callers can detect it.
		return coords == null ? new GeoCoords(999.0, 999.0) : coords;
	}

	/**
	 * Get Id
	 *
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * Get Index
	 *
	 * @return
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Get Item Type
	 *
	 * @return
	 */
	public ItineraryItemType getType() {
		return type;
	}

	/**
	 * Get WayPoint Info
	 *
	 * @return
	 */
	public ItineraryWayPointInfo getWayPointInfo() {
		return wayPointInfo;
	}

	/**
	 * Set Facility Info
	 *
	 * @param facilityInfo
	 */
	public void setFacilityInfo(ItineraryFacilityInfo facilityInfo) {
		this.facilityInfo = facilityInfo;
	}

	/**
	 * Set Id
	 *
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Set Index
	 *
	 * @param index
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Set Itinerary Item Type
	 *
	 * @param type
	 */
	public void setType(ItineraryItemType type) {
		this.type = type;
	}

	/**
	 * Set WayPoint Info
	 *
	 * @param wayPointInfo
	 */
	public void setWayPointInfo(ItineraryWayPointInfo wayPointInfo) {
		this.wayPointInfo = wayPointInfo;
	}
}
