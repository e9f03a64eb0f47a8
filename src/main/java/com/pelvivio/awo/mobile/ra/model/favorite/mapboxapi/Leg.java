/*
 * distance is a primitive that reads 0.0 when absent, while duration is a boxed Double that can be
 * null.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi;

/**
 * One leg of a route between two stops: metres and seconds.
 */
public class Leg {
    private double distance;
    private Double duration;

    public double getDistance() {
        return distance;
    }

    public Double getDuration() {
        return duration;
    }
}
