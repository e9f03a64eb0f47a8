/*
 * Holds the three map feature groups, marker, shape and unique marker, each as a public field with
 * a getter and setter. No constructor sets them, so each is null until assigned, and callers must
 * check before use. Setters store the reference they are given without copying it.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.features;

import com.pelvivio.awo.mobile.ra.model.map.gis.features.marker.Marker;
import com.pelvivio.awo.mobile.ra.model.map.gis.features.shape.Shape;
import com.pelvivio.awo.mobile.ra.model.map.gis.features.uniquemarker.UniqueMarker;

public class GeoFeatures {

    /**
     * The fields are public, so code that writes them directly bypasses the setters, and the
     * getters return whatever was written.
     */
    public Marker marker;
    public Shape shape;
    public UniqueMarker uniqueMarker;

    /**
     * 
     * @return
     *     The marker
     */
    public Marker getMarker() {
        return marker;
    }

    /**
     * 
     * @return
     *     The shape
     */
    public Shape getShape() {
        return shape;
    }

    /**
     * 
     * @return
     *     The uniqueMarker
     */
    public UniqueMarker getUniqueMarker() {
        return uniqueMarker;
    }

    /**
     * 
     * @param marker
     *     The marker
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * 
     * @param shape
     *     The shape
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    /**
     * 
     * @param uniqueMarker
     *     The uniqueMarker
     */
    public void setUniqueMarker(UniqueMarker uniqueMarker) {
        this.uniqueMarker = uniqueMarker;
    }

}
