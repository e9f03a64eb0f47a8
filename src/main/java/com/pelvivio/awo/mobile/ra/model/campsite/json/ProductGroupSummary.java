/*
 * Holds three values for a product group summary: an AvailabilitySupport, a GroupBooking and a
 * list of ProductGroupSummaryItem entries, each with a plain getter and setter. Nothing is set at
 * construction, so all three start as null until their setters run.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import java.util.List;

public class ProductGroupSummary {

    private AvailabilitySupport availabilitySupport;
    private GroupBooking groupBooking;
    private List<ProductGroupSummaryItem> prdGrpSummary;

    public AvailabilitySupport getAvailabilitySupport() {
        return availabilitySupport;
    }

    public GroupBooking getGroupBooking() {
        return groupBooking;
    }

    public List<ProductGroupSummaryItem> getPrdGrpSummary() {
        return prdGrpSummary;
    }

    public void setAvailabilitySupport(AvailabilitySupport availabilitySupport) {
        this.availabilitySupport = availabilitySupport;
    }

    public void setGroupBooking(GroupBooking groupBooking) {
        this.groupBooking = groupBooking;
    }

    public void setPrdGrpSummary(List<ProductGroupSummaryItem> prdGrpSummary) {
        this.prdGrpSummary = prdGrpSummary;
    }
}
