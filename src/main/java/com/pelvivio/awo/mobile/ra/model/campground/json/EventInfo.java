/*
 * Holds one event's description string, exposed only through a getter.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

/**
 * One special event of a facility.
 */
public class EventInfo {
    private String description;

    public String getDescription() {
        return description;
    }
}
