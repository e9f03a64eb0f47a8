/*
 * Camping-site summary of an order, adding arrival and departure dates, loop, site and
 * pre-check-in status to what OrderSummary holds. It answers the OrderSummary type questions with
 * fixed values, so every instance counts as a camping order and never as a tour order.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class ReservationSummary extends OrderSummary {

    /**
     * The dates are kept as strings exactly as given. No parsing and no check that arrival comes
     * before departure happens here.
     */
    private String arrivalDate;
    private boolean dayUse;
    private String departureDate;
    private long loopID;
    private String loopName;
    /**
     * A numeric status code, which also reads 0 when it was never set.
     */
    private long precheckinStatusId;
    private String siteCode;
    private long siteID;
    private String siteName;
    private boolean siteSpecific;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public long getLoopID() {
        return loopID;
    }

    public String getLoopName() {
        return loopName;
    }

    public long getPrecheckinStatusId() {
        return precheckinStatusId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public long getSiteID() {
        return siteID;
    }

    public String getSiteName() {
        return siteName;
    }

    public boolean isDayUse() {
        return dayUse;
    }

    public boolean isSiteSpecific() {
        return siteSpecific;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setDayUse(boolean dayUse) {
        this.dayUse = dayUse;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setLoopID(long loopID) {
        this.loopID = loopID;
    }

    public void setLoopName(String loopName) {
        this.loopName = loopName;
    }

    public void setPrecheckinStatusId(long precheckinStatusId) {
        this.precheckinStatusId = precheckinStatusId;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteID(long siteID) {
        this.siteID = siteID;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteSpecific(boolean siteSpecific) {
        this.siteSpecific = siteSpecific;
    }

    /**
     * Returns true whatever the field values, dayUse included, so no setter changes the answer.
     */
    @Override
    public boolean isCampingOrder() {
        return true;
    }

    /**
     * Fixed false for the same reason, so these two methods never treat a summary of this type as
     * a tour order.
     */
    @Override
    public boolean isTourOrder() {
        return false;
    }
}
