/*
 * Holds one DatePeriod. The field is package-private, so classes in this package can also access
 * it directly.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class BookingWindow {
    DatePeriod datePeriod;

    public DatePeriod getDatePeriod() {
        return datePeriod;
    }

    public void setDatePeriod(DatePeriod datePeriod) {
        this.datePeriod = datePeriod;
    }
}
