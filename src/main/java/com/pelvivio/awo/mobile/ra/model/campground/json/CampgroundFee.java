/*
 * Read-only holder that links a FacilitySeason and a ProdGrp to a FeeRateRange and a rate-type
 * string. It declares getters only.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class CampgroundFee {
    private FacilitySeason facilitySeason;
    private FeeRateRange feeRateRange;
    private String feeRateType;
    private ProdGrp prodGrp;

    public FacilitySeason getFacilitySeason() {
        return facilitySeason;
    }

    public FeeRateRange getFeeRateRange() {
        return feeRateRange;
    }

    public String getFeeRateType() {
        return feeRateType;
    }

    public ProdGrp getProdGrp() {
        return prodGrp;
    }
}
