/*
 * Holds the parameters for a map preview as strings: bounding box, GeoJSON text, height, width,
 * latitude, longitude and zoom.
 */
package com.pelvivio.awo.mobile.ra.model.map;

public class MapPreviewUrl {

    /**
     * Every field, including the numeric-looking ones, is kept as text with no parsing or range
     * check, so callers must convert and validate values such as lat or zoom themselves.
     */
    private String bbox;
    private String geoJson;
    private String height;
    private String lat;
    private String lon;
    private String width;
    private String zoom;

    public String getBbox() {
        return bbox;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public String getHeight() {
        return height;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getWidth() {
        return width;
    }

    public String getZoom() {
        return zoom;
    }

    public void setBbox(String bbox) {
        this.bbox = bbox;
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

}
