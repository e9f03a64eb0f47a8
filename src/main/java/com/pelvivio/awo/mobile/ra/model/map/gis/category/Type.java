/*
 * Holds only a string id; nothing here sets it.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.category;

/**
 * One layer category of GIS maps.
 */
public class Type {
    private String id;

    public String getId() {
        return id;
    }
}
