/*
 * Keeps the encoded geometry string undecoded and the list of legs, one for each stretch between
 * stops.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi;

import java.util.List;

/**
 * One driving route: its polyline6 geometry, its legs, its length in metres and its duration in seconds.
 */
public class Route {
    private String geometry;
    private List<Leg> legs;

    public String getGeometry() {
        return geometry;
    }

    public List<Leg> getLegs() {
        return legs;
    }
}
