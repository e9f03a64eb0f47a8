/*
 * Collects the inputs for a site lookup: stay dates, contract code, facility and site ids, a site
 * info string, primItemID, primRes and a parent site name. No constructor sets them. Each starts
 * at null or 0 and is filled through setters, with no validation and no links between fields.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.util.Date;

public class SiteSearchVO {
    private Date arriveDate;
    private Date departDate;
    private String contractCode;
    /**
     * facilityId and siteId are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long facilityId ;
    private String siteInfo;
    private String primItemID;
    private String primRes;
    private long siteId;
    private String parentSiteName;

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

    public String getParentSiteName() {
        return parentSiteName;
    }

    public String getPrimItemID() {
        return primItemID;
    }

    public String getPrimRes() {
        return primRes;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getSiteInfo() {
        return siteInfo;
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

    public void setParentSiteName(String parentSiteName) {
        this.parentSiteName = parentSiteName;
    }

    public void setPrimItemID(String primItemID) {
        this.primItemID = primItemID;
    }

    public void setPrimRes(String primRes) {
        this.primRes = primRes;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged.
     */
    public void setSiteInfo(String siteInfoStr) {
        this.siteInfo = siteInfoStr;
    }
}
