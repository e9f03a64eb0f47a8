/*
 * Pairs the notification details for one park with the search criteria behind them. The park is
 * kept as a raw long ID apart from the criteria, and nothing here checks that it matches the park
 * the criteria hold.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import com.pelvivio.awo.mobile.ra.model.campsite.json.AvailabilityNotifInfo;

public class AvailabilityNotification {
    private AvailabilityNotifInfo availabilityNotificationInfo;
    /**
     * Defaults to 0 when never set.
     */
    private long parkID;
    private AvailabilityNotifSearchCriteria searchCriteria;

    public AvailabilityNotifInfo getAvailabilityNotificationInfo() {
        return availabilityNotificationInfo;
    }

    public long getParkID() {
        return parkID;
    }

    public AvailabilityNotifSearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public void setAvailabilityNotificationInfo(AvailabilityNotifInfo availabilityNotificationInfo) {
        this.availabilityNotificationInfo = availabilityNotificationInfo;
    }

    public void setParkID(long parkID) {
        this.parkID = parkID;
    }

    public void setSearchCriteria(AvailabilityNotifSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
