/*
 * Describes one item of a map asset group: a numeric key, a label, a position, its own SVG
 * definition, grouping keys and attribute sets split by category.
 */
package com.pelvivio.awo.mobile.ra.model.map;

import java.util.List;

public class MapAssetsItem {

    /**
     * Each AttributesSet carries its own category and its own list of Attr values.
     */
    private List<AttributesSet> attributes;
    private GroupKeys groupKeys;
    /**
     * As a primitive long, this reads 0 until setKey is called, and nothing here checks that keys
     * are unique.
     */
    private long key;
    private String label;
    private MapPoint position;
    private String svgDefinition;

    public List<AttributesSet> getAttributes() {
        return attributes;
    }

    public GroupKeys getGroupKeys() {
        return groupKeys;
    }

    public long getKey() {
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

    public void setAttributes(List<AttributesSet> attributes) {
        this.attributes = attributes;
    }

    public void setGroupKeys(GroupKeys groupKeys) {
        this.groupKeys = groupKeys;
    }

    public void setKey(long key) {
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
