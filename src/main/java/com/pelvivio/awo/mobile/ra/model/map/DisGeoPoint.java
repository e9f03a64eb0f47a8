/*
 * Pairs a GeoPoint with a distance.
 */
package com.pelvivio.awo.mobile.ra.model.map;

public class DisGeoPoint {

    /**
     * This is a boxed Float, so it can be null, and unboxing a null value to float throws
     * NullPointerException.
     */
    private Float distance;

    private GeoPoint geoPoint;


    public Float getDistance() {
        return distance;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
}
