/*
 * Read-only pair of a facility's site groups and a booking link; the list is returned as stored,
 * not copied.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import java.util.List;

/**
 * Group booking offer of a facility: its site groups and the page to book them.
 */
public class GroupBooking {
    private List<SiteGroup> groups;
    private String bookingURL;

    public List<SiteGroup> getGroups() {
        return groups;
    }

    public String getBookingURL() {
        return bookingURL;
    }
}
