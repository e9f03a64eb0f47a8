/*
 * Adds one callback, showItineraryUpdated, to the base ItineraryView for an Itinerary whose
 * contents changed.
 */
package app.view;

import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;

/**
 * The list detail screen as ItineraryPresenter sees it: an itinerary view that is also told when a
 * stop was removed.
 */
public interface LocationChangeListener extends ItineraryView {

    void showItineraryUpdated(Itinerary itinerary);
}
