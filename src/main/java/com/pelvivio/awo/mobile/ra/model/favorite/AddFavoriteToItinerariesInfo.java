/*
 * Pairs a list of existing itinerary IDs with info for a new itinerary. Both start null and are
 * set on their own.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

public class AddFavoriteToItinerariesInfo
{
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * here.
     */
    private List<Long> existingItineraryIDs;
    private ItineraryInfo newItinerary;

    public List<Long> getExistingItineraryIDs() {
        return existingItineraryIDs;
    }

    public ItineraryInfo getNewItinerary() {
        return newItinerary;
    }

    public void setExistingItineraryIDs(List<Long> existingItineraryIDs) {
        this.existingItineraryIDs = existingItineraryIDs;
    }

    public void setNewItinerary(ItineraryInfo newItinerary) {
        this.newItinerary = newItinerary;
    }
}
