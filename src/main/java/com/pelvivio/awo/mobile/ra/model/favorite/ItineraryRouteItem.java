/*
 * Wraps an itinerary item together with a distance string that is filled in after construction
 * through setDistance.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public class ItineraryRouteItem {

    private String distance;
    private ItineraryItem itineraryItem;

    public ItineraryRouteItem(ItineraryItem itineraryItem)
    {
        this.itineraryItem = itineraryItem;
    }

    /**
     * Equal only when this distance is non-null and matches the other's ignoring case, and the
     * wrapped items are both null or equal by item ID. Two instances whose distance is still null
     * never compare equal, though an instance always equals itself through the identity check.
     * Example: "2 mi" and "2 MI" over items with ID 7 are equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (other == null) return false;
        if (getClass() != other.getClass()) return false;

        ItineraryRouteItem object = (ItineraryRouteItem) other;
        return this.distance != null && this.distance.equalsIgnoreCase(object.getDistance())
                && (this.itineraryItem == null ? object.getItineraryItem() == null : this.itineraryItem.equals(object.getItineraryItem()));
    }

    public String getDistance() {
        return distance;
    }

    public ItineraryItem getItineraryItem() {
        return itineraryItem;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
