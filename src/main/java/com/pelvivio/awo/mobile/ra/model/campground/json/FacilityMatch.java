/*
 * Records one search match: the facility name, the alias that matched, the kind of match and a
 * ParkLandmark locating the facility. It only stores and returns values.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilityMatch {
    private String matchedAlias;
    private String matchType;
    /**
     * Null until setLandmark is called; getLandmark then returns the same object, so changing it
     * changes this match.
     */
    private ParkLandmark landmark;
    private String facilityName;

    public String getFacilityName() {
        return this.facilityName;
    }

    public ParkLandmark getLandmark() {
        return this.landmark;
    }

    public String getMatchType() {
        return this.matchType;
    }

    public String getMatchedAlias() {
        return this.matchedAlias;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setLandmark(ParkLandmark landmark) {
        this.landmark = landmark;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setMatchedAlias(String matchedAlias) {
        this.matchedAlias = matchedAlias;
    }
}
