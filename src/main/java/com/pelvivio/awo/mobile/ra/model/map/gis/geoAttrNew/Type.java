/*
 * Read-only id and name strings, both null when absent; id is a string, not a number.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.geoAttrNew;

/**
 * One GIS attribute type: its id and its display name.
 */
public class Type {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
