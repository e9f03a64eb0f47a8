/*
 * One category of map items with a shared icon scale; MapInfo holds a list of these. iconScale is
 * 0.0 until set, and items is null until setItems is called.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

import java.util.List;

public class MapAsset {
  private String category;
  private double iconScale;
  private List<MapItem> items;

  public String getCategory() {
    return category;
  }

  public double getIconScale() {
    return iconScale;
  }

  public List<MapItem> getItems() {
    return items;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setIconScale(double iconScale) {
    this.iconScale = iconScale;
  }

  public void setItems(List<MapItem> items) {
    this.items = items;
  }
}
