// Stand-in for a Mapbox Navigation Native record (com.mapbox.navigator, native, not served): a route waypoint.
package com.mapbox.navigator;

import com.mapbox.geojson.Point;

import java.io.Serializable;

public final class Waypoint implements Serializable {
    private final Point coordinate;
    private final boolean isSilent;

    public Waypoint(Point coordinate, boolean isSilent) {
        this.coordinate = coordinate;
        this.isSilent = isSilent;
    }

    public Point getCoordinate() {
        return coordinate;
    }

    public boolean getIsSilent() {
        return isSilent;
    }
}
