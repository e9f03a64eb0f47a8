package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

import java.util.List;

/**
 * Shape feature group; the list of types and the highlight settings are both nullable.
 */
public class Shape {

    public Boolean active;
    public DefHighlight defHighlight;
    /**
     * Null until set, so check it before looping.
     */
    public List<Type> types = null;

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
     *     The defHighlight
     */
    public DefHighlight getDefHighlight() {
        return defHighlight;
    }

    /**
     * 
     * @return
     *     The types
     */
    public List<Type> getTypes() {
        return types;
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
     * @param defHighlight
     *     The defHighlight
     */
    public void setDefHighlight(DefHighlight defHighlight) {
        this.defHighlight = defHighlight;
    }

    /**
     * 
     * @param types
     *     The types
     */
    public void setTypes(List<Type> types) {
        this.types = types;
    }

}
