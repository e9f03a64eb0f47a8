/*
 * Built by the caller through its setters and read back through getPlaceName and getCoordinates.
 * The place id has a setter only, so it is read solely through field access such as serialization.
 * placeName is stored exactly as given.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;

/**
 * A place added to a list: its Google place id, its name (may hold HTML) and its coordinates.
 */
public class ItineraryWayPointInfo {
    private String googlePlaceId;
    private String placeName;
    private GeoCoords coordinates;

    public String getPlaceName() {
        return placeName;
    }

    public GeoCoords getCoordinates() {
        return coordinates;
    }

    public void setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setCoordinates(GeoCoords coordinates) {
        this.coordinates = coordinates;
    }
}
