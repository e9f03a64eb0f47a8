/*
 * Holds the values for adding an order: an arrival date, a contract code, facility and site ids, a
 * primary item id, a primary reservation number and a unit count, each with a getter and setter
 * and no checks.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class AddOrder {

    /**
     * The arrival date is plain text; nothing here parses it or enforces a format.
     */
    private String arrivalDate;
    private String contractCode;
    /**
     * facilityID, siteID and units are primitives, so an unset value reads as 0 rather than null.
     */
    private long facilityID;
    private String primaryItemID;
    private String primaryResNum;
    private long siteID;
    private int units;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getContractCode() {
        return contractCode;
    }

    public long getFacilityID() {
        return facilityID;
    }

    public String getPrimaryItemID() {
        return primaryItemID;
    }

    public String getPrimaryResNum() {
        return primaryResNum;
    }

    public long getSiteID() {
        return siteID;
    }

    public int getUnits() {
        return units;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setFacilityID(long facilityID) {
        this.facilityID = facilityID;
    }

    public void setPrimaryItemID(String primaryItemID) {
        this.primaryItemID = primaryItemID;
    }

    public void setPrimaryResNum(String primaryResNum) {
        this.primaryResNum = primaryResNum;
    }

    public void setSiteID(long siteID) {
        this.siteID = siteID;
    }

    public void setUnits(int units) {
        this.units = units;
    }
}
