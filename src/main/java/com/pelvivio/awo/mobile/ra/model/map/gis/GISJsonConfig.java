/*
 * Collects GIS map configuration: lists of category, dot, GIS icon and image icon paths, the geo
 * attribute, category and feature objects, and a map of AmenityTypeConfig keyed by amenity type.
 * All of these except the map are plain fields. The map is filled one entry at a time by parsing
 * JSON text with Gson.
 */
package com.pelvivio.awo.mobile.ra.model.map.gis;

import com.pelvivio.awo.mobile.ra.model.map.gis.amenity.AmenityTypeConfig;
import com.pelvivio.awo.mobile.ra.model.map.gis.category.GeoCategory;
import com.pelvivio.awo.mobile.ra.model.map.gis.features.GeoFeatures;
import com.pelvivio.awo.mobile.ra.model.map.gis.geoAttrNew.GeoAttributeNew;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class GISJsonConfig {

    /**
     * This map is final and created once, so it is never null. getAmenityTypeConfig returns this
     * same map, so callers can read and change its entries directly.
     */
    private final Map<String, AmenityTypeConfig> amenityTypeConfig = new HashMap<>();
    private List<String> categoryPaths;
    private List<String> dotPaths;
    private GeoAttributeNew geoAttributeNew;
    private GeoCategory geoCategory;
    private GeoFeatures geoFeatures;
    private List<String> gisIconPaths;
    private List<String> imageIconPaths;



    public Map<String, AmenityTypeConfig> getAmenityTypeConfig() {
        return amenityTypeConfig;
    }

    public List<String> getCategoryPaths() {
        return categoryPaths;
    }

    public List<String> getDotPaths() {
        return dotPaths;
    }

    public GeoAttributeNew getGeoAttributeNew() {
        return geoAttributeNew;
    }

    public GeoCategory getGeoCategory() {
        return geoCategory;
    }

    public GeoFeatures getGeoFeatures() {
        return geoFeatures;
    }

    public List<String> getGisIconPaths() {
        return gisIconPaths;
    }

    public List<String> getImageIconPaths() {
        return imageIconPaths;
    }

    /**
     * Unlike the other setters, this one adds or replaces a single entry, so a later call with the
     * same amenityType overwrites the earlier config.
     */
    public void setAmenityTypeConfig(String amenityType, String jsonString) {
        // Null or zero-length input leaves the map unchanged.
        if (StringUtils.isEmpty(jsonString)) {
            return;
        }
        Gson gson = new Gson();
        AmenityTypeConfig amenityTypeConfig1 = null;
        try {
            amenityTypeConfig1 = gson.fromJson(jsonString, AmenityTypeConfig.class);
        } catch (JsonSyntaxException e) {
            // malformed JSON is ignored
        }

        // amenityTypeConfig1 stays null after a caught syntax error, and Gson also returns null
        // for input such as the literal null or whitespace only. In either case the map is left as
        // it was.
        if (amenityTypeConfig1 == null) return;

        amenityTypeConfig.put(amenityType, amenityTypeConfig1);

    }

    public void setCategoryPaths(List<String> categoryPaths) {
        this.categoryPaths = categoryPaths;
    }

    public void setDotPaths(List<String> dotPaths) {
        this.dotPaths = dotPaths;
    }


    public void setGeoAttributeNew(GeoAttributeNew geoAttributeNew) {
        this.geoAttributeNew = geoAttributeNew;
    }

    public void setGeoCategory(GeoCategory geoCategory) {
        this.geoCategory = geoCategory;
    }

    public void setGeoFeatures(GeoFeatures geoFeatures) {
        this.geoFeatures = geoFeatures;
    }

    public void setGisIconPaths(List<String> gisIconPaths) {
        this.gisIconPaths = gisIconPaths;
    }

    public void setImageIconPaths(List<String> imageIconPaths) {
        this.imageIconPaths = imageIconPaths;
    }


}
