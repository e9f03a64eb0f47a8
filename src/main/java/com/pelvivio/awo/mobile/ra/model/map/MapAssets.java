/*
 * Groups map asset items under one category, with an icon scale stored for the group as a double.
 */
package com.pelvivio.awo.mobile.ra.model.map;

import java.util.List;

public class MapAssets {
    private String category;
    /**
     * As a primitive double, this is 0.0 when it has never been set.
     */
    private double iconScale;
    private List<MapAssetsItem> items;

    public String getCategory() {
        return category;
    }

    public double getIconScale() {
        return iconScale;
    }

    public List<MapAssetsItem> getItems() {
        return items;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIconScale(double iconScale) {
        this.iconScale = iconScale;
    }

    public void setItems(List<MapAssetsItem> items) {
        this.items = items;
    }

}
