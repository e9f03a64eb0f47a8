/*
 * Pairs a category string with a list of Attr values, forming one group of attributes.
 */
package com.pelvivio.awo.mobile.ra.model.map;

import com.pelvivio.awo.mobile.ra.model.common.Attr;

import java.util.List;

public class AttributesSet {

    private List<Attr> attributes;
    private String category;

    public List<Attr> getAttributes() {
        return attributes;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Stores the list reference as given, with no copy or null check.
     */
    public void setAttribute(List<Attr> attributes) {
        this.attributes = attributes;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
