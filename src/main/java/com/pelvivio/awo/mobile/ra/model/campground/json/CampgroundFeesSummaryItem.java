/*
 * Read-only row that pairs a FacilitySeason and a ProdGrp with two FeeRateRange values, one for
 * the nightly-or-group rate and one for the weekly rate.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class CampgroundFeesSummaryItem {

    private FacilitySeason facilitySeason;
    private FeeRateRange nightlyOrGroupRateRange;
    private ProdGrp prodGrp;
    private FeeRateRange weeklyRateRange;

    public FacilitySeason getFacilitySeason() {
        return facilitySeason;
    }

    public FeeRateRange getNightlyOrGroupRateRange() {
        return nightlyOrGroupRateRange;
    }

    public ProdGrp getProdGrp() {
        return prodGrp;
    }

    public FeeRateRange getWeeklyRateRange() {
        return weeklyRateRange;
    }
}
