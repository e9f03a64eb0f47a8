package com.pelvivio.awo.mobile.ra.model.map.gis.features.uniquemarker;

import java.util.List;

/**
 * Unique marker group, holding only an active flag and a list of styles.
 */
public class UniqueMarker {

    public Boolean active;
    /**
     * Styles here use the uniquemarker package's own Style type. The list is null until set.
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
     * @param styles
     *     The styles
     */
    public void setStyles(List<Style> styles) {
        this.styles = styles;
    }

}
