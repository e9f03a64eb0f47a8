package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

import java.util.List;

/**
 * One shape type. It carries its own attribute and styles, plus the three flags active,
 * interactive and displayed.
 */
public class Type {

    public String id;
    public String name;
    public Attribute attribute;
    /**
     * All three flags are boxed Booleans and may be null; unboxing one without a check throws
     * NullPointerException.
     */
    public Boolean active;
    public Boolean interactive;
    public Boolean displayed;
    /**
     * Kept as a plain string and not checked against any fixed set of values.
     */
    public String shapeType;
    /**
     * Null until set. The element type is the Style class of this same package.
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
     *     The displayed
     */
    public Boolean getDisplayed() {
        return displayed;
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
     *     The interactive
     */
    public Boolean getInteractive() {
        return interactive;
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
     * @return
     *     The shapeType
     */
    public String getShapeType() {
        return shapeType;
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
     * @param displayed
     *     The displayed
     */
    public void setDisplayed(Boolean displayed) {
        this.displayed = displayed;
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
     * @param interactive
     *     The interactive
     */
    public void setInteractive(Boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param shapeType
     *     The shapeType
     */
    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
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
