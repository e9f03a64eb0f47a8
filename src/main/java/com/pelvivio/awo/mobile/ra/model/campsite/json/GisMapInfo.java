/*
 * Describes how a facility's GIS map opens and draws: a center point nested under location, min,
 * max and default zoom nested under settings, icon-scale and layer options under mapConfig, and
 * two element collections for general markers and shapes. Reading the start view takes a chain
 * such as getLocation().getCenter().getLat(), and any link in it may be null when the source left
 * it out. The nested static classes mirror that nesting so each nested object of the source has
 * its own type.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.campsite.gis.GISMapElementCollectionVO;

/**
 * GIS map of a facility: its center, zoom settings, map options, and its markers and shapes as GeoJSON feature collections.
 */
public class GisMapInfo {
    private Location location;
    private Settings settings;
    private MapConfig mapConfig;
    private GISMapElementCollectionVO markersGeneral;
    private GISMapElementCollectionVO shapes;

    public Location getLocation() {
        return location;
    }

    public Settings getSettings() {
        return settings;
    }

    public MapConfig getMapConfig() {
        return mapConfig;
    }

    public GISMapElementCollectionVO getMarkersGeneral() {
        return markersGeneral;
    }

    public GISMapElementCollectionVO getShapes() {
        return shapes;
    }

    /**
     * A separate level holding only the center, so the nested center object of the source has a
     * place to land.
     */
    public static class Location {
        private Center center;

        public Center getCenter() {
            return center;
        }
    }

    /**
     * A missing lat or lon reads 0.0, which is a real position, so absence cannot be told from the
     * value alone.
     */
    public static class Center {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    public static class Settings {
        private Zoom zoom;

        public Zoom getZoom() {
            return zoom;
        }
    }

    /**
     * Zoom levels as floats; nothing here checks that min is at most defaultZoom or that
     * defaultZoom is at most max.
     */
    public static class Zoom {
        private float min;
        private float max;
        private float defaultZoom;

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }

        public float getDefaultZoom() {
            return defaultZoom;
        }
    }

    /**
     * Three independent ScaleType objects plus raw layout strings; the strings are kept as they
     * are and not split or parsed in this class.
     */
    public static class MapConfig {
        private ScaleType scaleType;
        private ScaleType amenityIconScale;
        private ScaleType siteIconScale;
        private boolean hideTrailsOriginateFromMapbox;
        private boolean hideSitesOriginateFromMapbox;
        private String trailLayoutValues;
        private String siteLayoutValues;

        public ScaleType getScaleType() {
            return scaleType;
        }

        public ScaleType getAmenityIconScale() {
            return amenityIconScale;
        }

        public ScaleType getSiteIconScale() {
            return siteIconScale;
        }

        public boolean isHideTrailsOriginateFromMapbox() {
            return hideTrailsOriginateFromMapbox;
        }

        public boolean isHideSitesOriginateFromMapbox() {
            return hideSitesOriginateFromMapbox;
        }

        public String getTrailLayoutValues() {
            return trailLayoutValues;
        }

        public String getSiteLayoutValues() {
            return siteLayoutValues;
        }
    }

    /**
     * Icon scale of the map: its id and its code.
     */
    public static class ScaleType {
        private int id;
        private String code;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
