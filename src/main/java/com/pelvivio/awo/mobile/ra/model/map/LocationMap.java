/*
 * Describes the map for one location: a contract code and location id, a flag for whether the GIS
 * map is displayed, an SVG definition, the list of map asset groups and the GIS map info. Every
 * field is set and read through plain accessors with no checks.
 */
package com.pelvivio.awo.mobile.ra.model.map;

import com.pelvivio.awo.mobile.ra.model.campsite.json.GisMapInfo;

import java.util.List;

public class LocationMap {
    private String contractCode;
    private String locationID;
    private boolean displayGISMap;
    private String svgDefinition;
    private List<MapAssets> assets;

    private GisMapInfo gisMapInfo;

    public List<MapAssets> getAssets() {
        return assets;
    }

    public String getContractCode() {
        return contractCode;
    }

    public GisMapInfo getGisMapInfo() {
        return gisMapInfo;
    }

    public String getLocationID() {
        return locationID;
    }

    public String getSvgDefinition() {
        return svgDefinition;
    }

    /**
     * As a primitive boolean, this reads false when it has never been set.
     */
    public boolean isDisplayGISMap() {
        return displayGISMap;
    }

    public void setAssets(List<MapAssets> assets) {
        this.assets = assets;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDisplayGISMap(boolean displayGISMap) {
        this.displayGISMap = displayGISMap;
    }

    public void setGisMapInfo(GisMapInfo gisMapInfo) {
        this.gisMapInfo = gisMapInfo;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setSvgDefinition(String svgDefinition) {
        this.svgDefinition = svgDefinition;
    }

    /**
     * Prints every field except displayGISMap, and includes the whole svgDefinition string.
     */
    @Override
    public String toString() {
        return "LocationMap{" +
                "contractCode='" + contractCode + '\'' +
                ", locationID='" + locationID + '\'' +
                ", svgDefinition='" + svgDefinition + '\'' +
                ", assets=" + assets +
                ", gisMapInfo=" + gisMapInfo +
                '}';
    }
}
