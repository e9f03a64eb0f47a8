/*
 * Carries what is needed to show a facility's site map: stay dates, contract code, facility id,
 * the SVG text, a LongSparseArray of map items keyed by long, and an optional SitePoint.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import androidx.collection.LongSparseArray;

import com.pelvivio.awo.mobile.ra.model.map.MapAssetsItem;

import java.util.Date;

public class SiteMapEvent {
    private Date arriveDate;
    private Date departDate;
    private String contractCode;
    private long facilityId;
    private String svg;
    /**
     * Stays null until setSitePoint is called; the only constructor never fills it.
     */
    private SitePoint sitePoint;
    /**
     * The constructor replaces this empty array with its argument, so after construction mapSites
     * holds whatever was passed in, including null.
     */
    private LongSparseArray<MapAssetsItem> mapSites = new LongSparseArray<>();

    /**
     * Sets every field except sitePoint. The dates and the array are stored by reference, not
     * copied.
     */
    public SiteMapEvent(Date arriveDate, Date departDate, String contractCode, long facilityId
                        , LongSparseArray<MapAssetsItem> mapSites, String svg) {
        super();
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
        this.mapSites = mapSites;
        this.svg = svg;
    }

    public Date getArriveDate() {
        return arriveDate;
    }

    public String getContractCode() {
        return contractCode;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public long getFacilityId() {
        return facilityId;
    }

    public LongSparseArray<MapAssetsItem> getMapSites() {
        return mapSites;
    }

    public SitePoint getSitePoint() {
        return sitePoint;
    }

    public String getSvg() {
        return svg;
    }

    public void setArriveDate(Date arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;
    }

    public void setFacilityId(long facilityId) {
        this.facilityId = facilityId;
    }

    public void setMapSites(LongSparseArray<MapAssetsItem> mapSites) {
        this.mapSites = mapSites;
    }

    public void setSitePoint(SitePoint sitePoint) {
        this.sitePoint = sitePoint;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }
}
