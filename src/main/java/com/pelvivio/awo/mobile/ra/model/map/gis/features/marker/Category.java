package com.pelvivio.awo.mobile.ra.model.map.gis.features.marker;

import java.util.List;

/**
 * Marker category; shares its shape with the category class in the shape package, but the two are
 * separate types and not interchangeable.
 */
public class Category {

    public String id;
    public String name;
    /**
     * Starts as null rather than empty, so callers must check for null before iterating.
     */
    public List<String> attributeConfigTypeIds = null;

    /**
     * 
     * @return
     *     The attributeConfigTypeIds
     */
    public List<String> getAttributeConfigTypeIds() {
        return attributeConfigTypeIds;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param attributeConfigTypeIds
     *     The attributeConfigTypeIds
     */
    public void setAttributeConfigTypeIds(List<String> attributeConfigTypeIds) {
        this.attributeConfigTypeIds = attributeConfigTypeIds;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

}
