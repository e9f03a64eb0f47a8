/*
 * Callback for itinerary data: one item changed at an index, or a full list of items or routes
 * arrived.
 */
package favorite;

import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryRouteItem;

import java.util.List;

public interface ItineraryListener {

    void onItemUpdated(int index, ItineraryItem itinerary);
    void onItemsLoaded(List<ItineraryItem> itineraries) throws Exception;
    void onRoutesLoaded(List<ItineraryRouteItem> routes) throws Exception;

}
