/*
 * Holds a facility's status code and reference date, both kept as raw Strings. There are no
 * setters and no parsing is done.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilityStatus {
    private String referenceDate;
    private String statusCode;

    public String getReferenceDate() {
        return this.referenceDate;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
