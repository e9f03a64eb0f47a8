/*
 * Pairs an itinerary with a flag that says whether it contains a given favorite. The flag is fixed
 * at construction, while the itinerary can be replaced later.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public class ItineraryForFavorite {

    private Itinerary itinerary;
    private boolean containsTheFavorite;

    public ItineraryForFavorite(Itinerary itinerary, boolean containsTheFavorite)
    {
        this.itinerary = itinerary;
        this.containsTheFavorite = containsTheFavorite;
    }

    public boolean containsTheFavorite() {
        return containsTheFavorite;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }
}
