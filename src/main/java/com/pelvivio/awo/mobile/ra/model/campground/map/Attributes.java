/*
 * A named category holding a list of Attr values for a MapItem.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

import com.pelvivio.awo.mobile.ra.model.common.Attr;

import java.util.List;

public class Attributes {
  private String category;
  private List<Attr> attributes;

  public List<Attr> getAttributes() {
    return attributes;
  }

  public String getCategory() {
    return category;
  }

  /**
   * The name is singular, but it replaces the whole list. The list is null until this is called.
   */
  public void setAttribute(List<Attr> attribute) {
    this.attributes = attribute;
  }

  public void setCategory(String category) {
    this.category = category;
  }
}
