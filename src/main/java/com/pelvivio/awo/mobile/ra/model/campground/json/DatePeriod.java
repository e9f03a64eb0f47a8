/*
 * Holds a season's start and end dates as raw strings; nothing here parses or checks them.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

/**
 * A season's first and last day, "yyyy-MM-dd".
 */
public class DatePeriod {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
