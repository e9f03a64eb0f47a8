/*
 * Top level of the dynamic content tree: a Section holds Groups, an optional headline Content, an
 * id, a name and a highlight.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

import java.util.ArrayList;
import java.util.List;

public class Section {
  private String id = "";
  private String name = "";
  /**
   * Null until setHeadline is called.
   */
  private Content headline;
  /**
   * Created empty in the constructor. getGroupList returns this same list, so adding to it changes
   * the Section, while setGroupList swaps in a whole new list.
   */
  private List<Group> groupList;
  private HighlightType highlightType;

  public Section() {
    this.groupList = new ArrayList<>();
  }

  public List<Group> getGroupList() {
    return groupList;
  }

  public Content getHeadline() {
    return headline;
  }

  public HighlightType getHighlightType() {
    return highlightType;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setGroupList(List<Group> groupList) {
    this.groupList = groupList;
  }

  public void setHeadline(Content headline) {
    this.headline = headline;
  }

  public void setHighlightType(HighlightType highlightType) {
    this.highlightType = highlightType;
  }

  public Section setId(String id) {
    this.id = id;
    return this;
  }

  public Section setName(String name) {
    this.name = name;
    return this;
  }
}
