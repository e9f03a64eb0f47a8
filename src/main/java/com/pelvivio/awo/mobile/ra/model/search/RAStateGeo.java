/*
 * Read-only state record; code and name are strings, and the center coordinates read 0.0 when the
 * source leaves them out.
 */
package com.pelvivio.awo.mobile.ra.model.search;

/**
 * A state with its code, its name and its center.
 */
public class RAStateGeo {
    private String code;
    private String name;
    private double latitude;
    private double longitude;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
