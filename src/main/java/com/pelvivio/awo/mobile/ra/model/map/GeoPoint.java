/*
 * A mutable marker with a setter for each field, so callers build it step by step instead of
 * through a constructor. Colour and size are free strings that are not checked here. lat and lon
 * read 0.0 until they are set, which is a valid position, so an unset point cannot be told from
 * one at 0,0.
 */
package com.pelvivio.awo.mobile.ra.model.map;

/**
 * A map marker: its id, its position and its colour and size.
 */
public class GeoPoint {
    private long id;
    private double lat;
    private double lon;
    private String color;
    private String size;

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
