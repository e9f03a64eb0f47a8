/*
 * Points a search match at a facility through its id, contract code and region, with plain
 * accessors.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class ParkLandmark {
    /**
     * These fields are package-private, so code in the same package can assign them directly and
     * bypass the setters; facilityID reads 0 until it is set.
     */
    long facilityID;
    String contractCode;
    String region;

    public String getContractCode() {
        return this.contractCode;
    }

    public long getFacilityID() {
        return this.facilityID;
    }

    public String getRegion() {
        return this.region;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setFacilityID(long facilityID) {
        this.facilityID = facilityID;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
