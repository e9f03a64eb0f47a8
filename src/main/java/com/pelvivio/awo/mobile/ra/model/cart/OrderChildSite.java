/*
 * Describes one site linked to a primary reservation: its code, numeric ID, type, loop name, and
 * two FeeRate values, one nightly and one weekly.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.common.FeeRate;

public class OrderChildSite {
    private String loopName;
    private FeeRate nightlyRate;
    private String siteCode;
    /**
     * siteID is a primitive long, so an unset site reads as 0 rather than null. The FeeRate fields
     * and strings stay null until set.
     */
    private long siteID;
    private String siteType;
    private FeeRate weeklyRate;

    public String getLoopName() {
        return loopName;
    }

    public FeeRate getNightlyRate() {
        return nightlyRate;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public long getSiteID() {
        return siteID;
    }

    public String getSiteType() {
        return siteType;
    }

    public FeeRate getWeeklyRate() {
        return weeklyRate;
    }

    public void setLoopName(String loopName) {
        this.loopName = loopName;
    }

    public void setNightlyRate(FeeRate nightlyRate) {
        this.nightlyRate = nightlyRate;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteID(long siteID) {
        this.siteID = siteID;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public void setWeeklyRate(FeeRate weeklyRate) {
        this.weeklyRate = weeklyRate;
    }
}
