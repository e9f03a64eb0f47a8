package com.pelvivio.awo.mobile.ra.model.map.gis.features.marker;

import java.util.List;

/**
 * Marker style; categoryIds links a style to category ids, and nothing here checks that those ids
 * exist.
 */
public class Style {

    public String id;
    public String name;
    public String type;
    public String iconPath;
    /**
     * Boxed Double, so it stays null when no value was supplied; unboxing it without a check
     * throws NullPointerException.
     */
    public Double avgLetterWidth;
    /**
     * Null until set, not an empty list.
     */
    public List<String> categoryIds = null;
    /**
     * Boxed Boolean with three states: null, true and false. A bare if on it throws when it is
     * null.
     */
    public Boolean textOnly;

    /**
     * 
     * @return
     *     The avgLetterWidth
     */
    public Double getAvgLetterWidth() {
        return avgLetterWidth;
    }

    /**
     * 
     * @return
     *     The categoryIds
     */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * 
     * @return
     *     The iconPath
     */
    public String getIconPath() {
        return iconPath;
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
     * @return
     *     The textOnly
     */
    public Boolean getTextOnly() {
        return textOnly;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param avgLetterWidth
     *     The avgLetterWidth
     */
    public void setAvgLetterWidth(Double avgLetterWidth) {
        this.avgLetterWidth = avgLetterWidth;
    }

    /**
     * 
     * @param categoryIds
     *     The categoryIds
     */
    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * 
     * @param iconPath
     *     The iconPath
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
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

    /**
     * 
     * @param textOnly
     *     The textOnly
     */
    public void setTextOnly(Boolean textOnly) {
        this.textOnly = textOnly;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

}
