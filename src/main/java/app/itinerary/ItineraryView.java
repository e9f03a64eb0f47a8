/*
 * View interface for the lists tab. It adds a loading dialog, a refresh indicator, the list
 * display and a callback for a newly created list to the shared app.view.ItineraryView.
 */
package app.itinerary;

import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;

import java.util.List;

import callback.ApiCallback;

/**
 * The lists tab as ItineraryPresenter2 sees it. It extends the shared itinerary view because
 * deleting a list goes through FavoriteActions.
 */
public interface ItineraryView extends app.view.ItineraryView {

    void showLoading(ApiCallback callback);

    void hideLoading();

    /**
     * Refresh indicator state, kept apart from the dialog shown by showLoading.
     */
    void setRefreshing(boolean refreshing);

    /**
     * isEmpty is true when the user has neither lists nor favorites.
     */
    void showItineraries(List<Itinerary> itineraries, boolean isEmpty);

    void onItineraryCreated(Itinerary itinerary);
}
