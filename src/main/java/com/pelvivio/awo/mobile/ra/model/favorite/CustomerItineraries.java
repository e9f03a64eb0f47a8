/*
 * Wraps the itinerary list; the stored list is returned directly and may be null.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

/**
 * The user's lists (itineraries).
 */
public class CustomerItineraries {
    private List<Itinerary> itineraries;

    public List<Itinerary> getItineraries() {
        return itineraries;
    }
}
