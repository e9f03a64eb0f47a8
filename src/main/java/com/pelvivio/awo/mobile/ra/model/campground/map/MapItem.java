/*
 * One item on a map, identified by a key and a label, placed at a MapPoint and drawn from its own
 * SVG definition string. It is described by a list of Attributes categories and a GroupKeys pair.
 * Every field starts null, and the setters store the references as given, so a list passed in
 * stays shared with the caller.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

import com.pelvivio.awo.mobile.ra.model.map.MapPoint;

import java.util.List;

public class MapItem {
  private List<Attributes> attributes;
  private String key;
  private String label;
  private MapPoint position;
  private String svgDefinition;
  private GroupKeys groupKeys;

  public List<Attributes> getAttributes() {
    return attributes;
  }

  public GroupKeys getGroupKeys() {
    return groupKeys;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

  public MapPoint getPosition() {
    return position;
  }

  public String getSvgDefinition() {
    return svgDefinition;
  }

  public void setAttributes(List<Attributes> attributes) {
    this.attributes = attributes;
  }

  public void setGroupKeys(GroupKeys groupKeys) {
    this.groupKeys = groupKeys;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setPosition(MapPoint position) {
    this.position = position;
  }

  public void setSvgDefinition(String svgDefinition) {
    this.svgDefinition = svgDefinition;
  }
}
