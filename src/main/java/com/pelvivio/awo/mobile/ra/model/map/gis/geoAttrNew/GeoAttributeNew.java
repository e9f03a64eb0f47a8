/*
 * Wraps the list of attribute Types, which are separate from the category Type of another package.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.geoAttrNew;

import java.util.List;

/**
 * The GIS attribute types with their display names.
 */
public class GeoAttributeNew {
    private List<Type> types;

    public List<Type> getTypes() {
        return types;
    }
}
