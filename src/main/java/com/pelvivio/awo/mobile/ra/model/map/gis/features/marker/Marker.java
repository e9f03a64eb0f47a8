package com.pelvivio.awo.mobile.ra.model.map.gis.features.marker;

import java.util.List;

/**
 * Marker feature group; the boxed Boolean lets active be null, which is distinct from false.
 */
public class Marker {

    public Boolean active;
    public Attribute attribute;
    /**
     * Null until set; an empty list and a missing list are different states here.
     */
    public List<Style> styles = null;

    /**
     * 
     * @return
     *     The active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * 
     * @return
     *     The attribute
     */
    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * 
     * @return
     *     The styles
     */
    public List<Style> getStyles() {
        return styles;
    }

    /**
     * 
     * @param active
     *     The active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * 
     * @param attribute
     *     The attribute
     */
    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    /**
     * 
     * @param styles
     *     The styles
     */
    public void setStyles(List<Style> styles) {
        this.styles = styles;
    }

}
