/*
 * Groups a Note describing the booking windows with a list of per-site-type
 * BookingWindowSiteTypeContent entries. Both fields are set as given, without validation, and a
 * null list is stored as is.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import com.pelvivio.awo.mobile.ra.model.common.Note;

import java.util.List;

public class BookingWindowsSummary {
    private Note bookingWindowDescription;
    private List<BookingWindowSiteTypeContent> siteTypes;

    public Note getBookingWindowDescription() {
        return bookingWindowDescription;
    }

    public List<BookingWindowSiteTypeContent> getSiteTypes() {
        return siteTypes;
    }

    public void setBookingWindowDescription(Note bookingWindowDescription) {
        this.bookingWindowDescription = bookingWindowDescription;
    }

    public void setSiteTypes(List<BookingWindowSiteTypeContent> siteTypes) {
        this.siteTypes = siteTypes;
    }
}
