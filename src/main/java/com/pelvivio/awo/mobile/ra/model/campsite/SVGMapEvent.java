/*
 * Bundles an SVG string with a SitePoint and a LongSparseArray of MapAssetsItem keyed by long. All
 * three stay null until their setters are called.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import androidx.collection.LongSparseArray;

import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;

public class SVGMapEvent {
    private String svgStr;
    private SitePoint sitePoint;
    /**
     * LongSparseArray keys items by a primitive long without boxing; setSites stores the reference
     * it receives as is.
     */
    private LongSparseArray<MapAssetsItem> sites;

    public SitePoint getSitePoint() {
        return sitePoint;
    }

    public void setSitePoint(SitePoint sitePoint) {
        this.sitePoint = sitePoint;
    }

    public LongSparseArray<MapAssetsItem> getSites() {
        return sites;
    }

    public void setSites(LongSparseArray<MapAssetsItem> sites) {
        this.sites = sites;
    }

    public String getSvgStr() {
        return svgStr;
    }

    public void setSvgStr(String svgStr) {
        this.svgStr = svgStr;
    }
}
