/*
 * Innermost container of the dynamic content tree, holding an ordered list of Content. Unlike in
 * Group and Section, its highlight setter also returns the instance for chaining.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json.dynamicContent;

import java.util.ArrayList;
import java.util.List;

public class Wrapper {
  private String id = "";
  private String name = "";
  /**
   * Created empty in the constructor and returned as is by getContentList; setContentList can
   * replace it, including with null.
   */
  private List<Content> contentList;
  private HighlightType highlightType;

  public Wrapper() {
    this.contentList = new ArrayList<>();
  }

  public List<Content> getContentList() {
    return contentList;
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

  public void setContentList(List<Content> contentList) {
    this.contentList = contentList;
  }

  public Wrapper setHighlightType(HighlightType highlightType) {
    this.highlightType = highlightType;
    return this;
  }

  public Wrapper setId(String id) {
    this.id = id;
    return this;
  }

  public Wrapper setName(String name) {
    this.name = name;
    return this;
  }
}
