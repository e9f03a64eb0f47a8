/*
 * Groups a list of options under a name and a label key; addComponent appends to that list in
 * insertion order.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class OptionSetVO {
    /**
     * Starts as an empty ArrayList so addComponent works at once. setComponents replaces the list
     * and the getter returns the live list, so storing null through setComponents makes
     * addComponent throw.
     */
    private List<OptionVO> components = new ArrayList<>();

    private String labelKey;

    private String name;

    public void addComponent(OptionVO component) {
        components.add(component);
    }

    public List<OptionVO> getComponents() {
        return components;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public String getName() {
        return name;
    }

    public void setComponents(List<OptionVO> components) {
        this.components = components;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public void setName(String name) {
        this.name = name;
    }
}
