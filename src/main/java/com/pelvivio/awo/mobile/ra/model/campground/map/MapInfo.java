/*
 * Root of the map data for one location: a contract code, an integer location id, an SVG
 * definition string and a list of MapAsset categories, each listing MapItems. assets stays null
 * until setAssets is called, and locationID is 0 until set.
 */
package com.pelvivio.awo.mobile.ra.model.campground.map;

import java.util.List;

public class MapInfo {
  private String contractCode;
  private int locationID;
  private String svgDefinition;
  private List<MapAsset> assets;

  public List<MapAsset> getAssets() {
    return assets;
  }

  public String getContractCode() {
    return contractCode;
  }

  public int getLocationID() {
    return locationID;
  }

  public String getSvgDefinition() {
    return svgDefinition;
  }

  public void setAssets(List<MapAsset> assets) {
    this.assets = assets;
  }

  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setLocationID(int locationID) {
    this.locationID = locationID;
  }

  public void setSvgDefinition(String svgDefinition) {
    this.svgDefinition = svgDefinition;
  }
}
