/*
 * Message object with the same shape as ItineraryEvent: an itinerary, a direction and a route-mode
 * flag, all fixed once constructed.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;

public class ItineraryMapEvent {

    private Itinerary itinerary;
    private boolean isRouteMode;
    private Direction direction;

    /**
     * No argument is checked, so the itinerary or direction may be null.
     */
    public ItineraryMapEvent(Itinerary itinerary, Direction direction, boolean isRouteMode)
    {
        this.itinerary = itinerary;
        this.isRouteMode = isRouteMode;
        this.direction = direction;
    }

    public Direction getDirection()
    {
        return direction;
    }

    public Itinerary getItinerary()
    {
        return itinerary;
    }

    public boolean isRouteMode()
    {
        return isRouteMode;
    }
}
