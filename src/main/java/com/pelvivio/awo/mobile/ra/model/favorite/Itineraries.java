/*
 * Only a numeric id; a missing value reads 0, as a long cannot be null.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

/**
 * Link from a favorite to a list (itinerary); the value is the itinerary id.
 */
public class Itineraries {
    private long value;

    public long getValue() {
        return value;
    }
}
