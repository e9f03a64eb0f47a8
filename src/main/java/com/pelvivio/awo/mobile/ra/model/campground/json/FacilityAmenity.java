/*
 * Read-only record of one amenity: a numeric id, a name, and a distance given both as a code and
 * as a name. It declares no setters.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilityAmenity {
    private String distanceCode;
    private String distanceName;
    private long id;
    private String name;

    public String getDistanceCode() {
        return distanceCode;
    }

    public String getDistanceName() {
        return distanceName;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
