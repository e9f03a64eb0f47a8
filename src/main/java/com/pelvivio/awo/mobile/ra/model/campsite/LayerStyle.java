/*
 * Describes a selectable map layer entry: its id, name, type, category ids, layerType and two
 * check flags. Instances sort by name and are equal when type, name and layerType match. They can
 * be shallow-copied through clone.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public class LayerStyle implements Comparable<LayerStyle>, Cloneable {
    /**
     * The fields are public and mutable, so changing type or name after the object is placed in a
     * HashSet or used as a HashMap key changes its hash.
     */
    public String id;
    public String name;
    public String type;
    public boolean checked;
    public boolean switchBtnChecked;
    public List<String> categoryIds = null;
    private LayerType layerType;

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public String getId() {
        return id;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSwitchBtnChecked() {
        return switchBtnChecked;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayerType(LayerType layerType) {
        this.layerType = layerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchBtnChecked(boolean switchBtnChecked) {
        this.switchBtnChecked = switchBtnChecked;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LayerStyle{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", checked=" + checked +
                ", switchBtnChecked=" + switchBtnChecked +
                ", categoryIds=" + categoryIds +
                ", layerType=" + layerType +
                '}';
    }

    /**
     * Orders by name with String.compareTo, which is case-sensitive, so "Zebra" sorts before
     * "apple" because 'Z' is 90 and 'a' is 97. A null name on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(LayerStyle o) {
        return getName().compareTo(o.getName());
    }

    /**
     * Object.clone makes a shallow copy: fields are copied one by one, but categoryIds still
     * points to the same list in both instances.
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equality ignores id, checked, switchBtnChecked and categoryIds, so two styles that differ
     * only in those are equal. Using getClass instead of instanceof also makes a subclass instance
     * unequal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LayerStyle r = (LayerStyle) o;
        return Objects.equals(type, r.type) &&
                Objects.equals(name, r.name) &&
                layerType == r.layerType;
    }

    /**
     * Hashes the same three fields that equals compares, which keeps equal objects at equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, name, layerType);
    }

}
