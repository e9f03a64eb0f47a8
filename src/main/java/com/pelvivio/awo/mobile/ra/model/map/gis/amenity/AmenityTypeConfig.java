/*
 * A read-only list of AmenityType entries, each tying a marker type string to a display name, an
 * icon path and the ids of the categories it belongs to. Matching markers or categories to these
 * entries is left to readers, and no lookup table is built here.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis.amenity;

import java.util.List;

/**
 * A contract's amenity types: which GIS marker types it shows, under what name and icon, in which categories.
 */
public class AmenityTypeConfig {
    private List<AmenityType> amenityTypes;

    public List<AmenityType> getAmenityTypes() {
        return amenityTypes;
    }

    public static class AmenityType {
        private String id;
        private String type;
        private String name;
        private String iconPath;
        private List<String> categoryIds;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIconPath() {
            return iconPath;
        }

        public List<String> getCategoryIds() {
            return categoryIds;
        }
    }
}
