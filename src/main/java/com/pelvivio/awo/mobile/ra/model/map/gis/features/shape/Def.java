package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

import java.util.List;

/**
 * Drawing settings for a shape style. Every field is nullable, so a missing value must be handled
 * by the caller.
 */
public class Def {

    /**
     * Kept as the raw string as supplied, with no parsing or validation here.
     */
    public String color;
    /**
     * Boxed Doubles, so null means the value is absent; no range check is made on them.
     */
    public Double opacity;
    public Double weight;
    /**
     * Nullable Boolean; null and false are different states.
     */
    public Boolean fill;
    /**
     * Dash pattern entries are kept as strings and are not parsed here. The list is null until
     * set.
     */
    public List<String> dashArray = null;

    /**
     * 
     * @return
     *     The color
     */
    public String getColor() {
        return color;
    }

    /**
     * 
     * @return
     *     The dashArray
     */
    public List<String> getDashArray() {
        return dashArray;
    }

    /**
     * 
     * @return
     *     The fill
     */
    public Boolean getFill() {
        return fill;
    }

    /**
     * 
     * @return
     *     The opacity
     */
    public Double getOpacity() {
        return opacity;
    }

    /**
     * 
     * @return
     *     The weight
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * 
     * @param color
     *     The color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 
     * @param dashArray
     *     The dashArray
     */
    public void setDashArray(List<String> dashArray) {
        this.dashArray = dashArray;
    }

    /**
     * 
     * @param fill
     *     The fill
     */
    public void setFill(Boolean fill) {
        this.fill = fill;
    }

    /**
     * 
     * @param opacity
     *     The opacity
     */
    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    /**
     * 
     * @param weight
     *     The weight
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }

}
