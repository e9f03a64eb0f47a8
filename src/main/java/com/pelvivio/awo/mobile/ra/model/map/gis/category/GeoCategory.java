/*
 * Wraps the list of category Types; the list is returned as stored.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.category;

import java.util.List;

/**
 * The layer categories of GIS maps.
 */
public class GeoCategory {
    private List<Type> types;

    public List<Type> getTypes() {
        return types;
    }
}
