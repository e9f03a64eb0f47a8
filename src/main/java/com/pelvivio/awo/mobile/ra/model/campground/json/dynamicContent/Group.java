/*
 * Groups Wrappers under an optional headline Content and sits between Section, which lists Groups,
 * and Wrapper, which lists Content. Only setId and setName return the instance for chaining; the
 * other setters return void.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

import java.util.ArrayList;
import java.util.List;

public class Group {
  private String id = "";
  private String name = "";
  private Content headline;
  /**
   * Set to an empty list in the constructor, so it is non-null until setWrapperList replaces it,
   * possibly with null. The getter returns this same list, so adding to it changes the Group.
   */
  private List<Wrapper> wrapperList;
  /**
   * Has no default, so it is null until set.
   */
  private HighlightType highlightType;
  private GroupType groupType = GroupType.GENERIC;

  public Group() {
    this.wrapperList = new ArrayList<>();
  }

  public GroupType getGroupType() {
    return groupType;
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

  public List<Wrapper> getWrapperList() {
    return wrapperList;
  }

  public void setGroupType(GroupType groupType) {
    this.groupType = groupType;
  }

  public void setHeadline(Content headline) {
    this.headline = headline;
  }

  public void setHighlightType(HighlightType highlightType) {
    this.highlightType = highlightType;
  }

  public Group setId(String id) {
    this.id = id;
    return this;
  }

  public Group setName(String name) {
    this.name = name;
    return this;
  }

  public void setWrapperList(List<Wrapper> wrapperList) {
    this.wrapperList = wrapperList;
  }
}
