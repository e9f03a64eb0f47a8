/*
 * Carries one named attribute: an int id, a description, and two string lists, one of raw values
 * and one for display. Getters return the stored lists themselves, so edits made through them
 * change this object.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.List;

public class Attribute {
    private String description;
    /**
     * Kept apart from value; nothing here keeps the two lists the same length or order.
     */
    private List<String> displayValue;
    private int id;
    private String name;
    private List<String> value;

    public String getDescription() {
        return description;
    }

    public List<String> getDisplayValue() {
        return displayValue;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayValue(List<String> displayValue) {
        this.displayValue = displayValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
