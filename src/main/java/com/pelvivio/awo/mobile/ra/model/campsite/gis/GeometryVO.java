/*
 * Read-only GeoJSON geometry. coordinates is an untyped Object, so callers cast it according to
 * type.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

/**
 * GeoJSON geometry: its type and its coordinates (nested lists of numbers, as the type needs).
 */
public class GeometryVO {
    private String type;
    private Object coordinates;

    public String getType() {
        return type;
    }

    public Object getCoordinates() {
        return coordinates;
    }
}
