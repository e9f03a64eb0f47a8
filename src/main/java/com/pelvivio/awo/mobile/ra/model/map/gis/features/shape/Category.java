package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

import java.util.List;

/**
 * Shape category; it is a separate type from the marker category even though the fields match.
 */
public class Category {

    public String id;
    public String name;
    /**
     * Null until set; callers must check before iterating.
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
