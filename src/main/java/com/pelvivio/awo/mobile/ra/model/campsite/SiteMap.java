/*
 * Ties a site id to a LocationMap and a float width and height. All fields start at 0 or null.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import com.pelvivio.awo.mobile.ra.model.map.LocationMap;

public class SiteMap {
    private long siteId;
    private LocationMap resultsMap;
    /**
     * No units are fixed here. Width and height are stored as given, with no check for zero or
     * negative values.
     */
    private float width;
    private float height;

    public float getHeight() {
        return height;
    }

    public LocationMap getResultsMap() {
        return resultsMap;
    }

    public long getSiteId() {
        return siteId;
    }

    public float getWidth() {
        return width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setResultsMap(LocationMap resultsMap) {
        this.resultsMap = resultsMap;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
