/*
 * Wraps a list of availability notifications; the getter returns the stored list itself and may
 * return null if none was set.
 */
package com.pelvivio.awo.mobile.ra.model.common;

import java.util.List;

public class AvailabilityNotifications {
    private List<AvailabilityNotification> availabilityNotifications;

    public List<AvailabilityNotification> getAvailabilityNotifications() {
        return availabilityNotifications;
    }

    public void setAvailabilityNotifications(List<AvailabilityNotification> availabilityNotifications) {
        this.availabilityNotifications = availabilityNotifications;
    }
}
