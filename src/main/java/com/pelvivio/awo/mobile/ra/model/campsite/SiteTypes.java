/*
 * Map legend entry whose identity is originalType alone, while ordering is by display name. A hash
 * set therefore keeps one entry per raw type, and sorting lists the entries alphabetically
 * regardless of case.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.io.Serializable;
import java.util.Objects;

/**
 * A site or amenity type shown on a GIS map and in its legend: the icon name (type), the raw type
 * the map features carry (originalType), the display name and the icon. Two entries with the same
 * originalType are the same type; the legend is sorted by name.
 */
public class SiteTypes implements Comparable<SiteTypes>, Serializable {
    private String type;
    private String originalType;
    private String name;
    private String iconPath;

    public String getType() {
        return type;
    }

    public String getOriginalType() {
        return originalType;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public int compareTo(SiteTypes other) {
        // String.valueOf turns a null name into the text "null", so nameless entries sort under
        // that word instead of throwing; "Tent" against a null name compares "Tent" with "null".
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }

    @Override
    public boolean equals(Object o) {
        // Name, type and icon are ignored: entries with the same originalType but different names
        // are equal, and two null originalTypes are equal as well.
        return o instanceof SiteTypes && Objects.equals(originalType, ((SiteTypes) o).originalType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(originalType);
    }
}
