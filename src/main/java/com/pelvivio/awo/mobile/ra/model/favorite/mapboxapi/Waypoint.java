/*
 * Holds one waypoint as a distance, a location given as a list of Double values and a name, with
 * plain getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi;

import java.util.List;

public class Waypoint {
    private double distance;
    /**
     * Neither the list's length nor its coordinate order is checked here.
     */
    private List<Double> location;
    private String name;
    public double getDistance() {
        return distance;
    }

    public List<Double> getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }


}
