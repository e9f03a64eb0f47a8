/*
 * Set once in the constructor and never changed afterwards; the degrees are not range-checked, so
 * a latitude of 200.0 is accepted.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * A latitude/longitude pair in degrees.
 */
public class GeoCoords {
    private double latitude;
    private double longitude;

    public GeoCoords(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
