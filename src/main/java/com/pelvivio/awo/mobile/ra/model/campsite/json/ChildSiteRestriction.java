/*
 * Read-only view of a child site's booking limits; the earliest date stays a raw string, unparsed
 * here, and maxLengthOfStay reads 0 when absent.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * Dates a child site can be booked within, set by its primary reservation.
 */
public class ChildSiteRestriction {
    private String earliestArrivalDate;
    private int maxLengthOfStay;
    private String primaryItemID;

    public String getEarliestArrivalDate() {
        return earliestArrivalDate;
    }

    public int getMaxLengthOfStay() {
        return maxLengthOfStay;
    }

    public String getPrimaryItemID() {
        return primaryItemID;
    }
}
