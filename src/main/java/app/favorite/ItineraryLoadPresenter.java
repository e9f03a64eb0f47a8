/*
 * Links an itinerary by id through the repository's linkItinerary call with the given ManyToOne
 * data, and hands the resulting itinerary to the view set through setView. The view shows loading
 * before the request; an error is passed to showError.
 */
package app.favorite;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ManyToOne;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.view.ItineraryLoadView;

public class ItineraryLoadPresenter {

    private ReservationApi repository;
    private ItineraryLoadView view;

    public ItineraryLoadPresenter(ReservationApi repository) {
        this.repository = repository;
    }

    public void setView(ItineraryLoadView view) {
        this.view = view;
    }

    public void detach() {

    }

    public void loadItinerary(long itineraryId, ManyToOne manyToOne) {
        ApiCallback<Itinerary> callback = (new ApiCallback<Itinerary>() {
            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(Itinerary itinerary) {
                view.showItinerary(itinerary);
            }
        });
        view.showLoadingWithCallback(callback);
        // The callback is handed to the view before the request is sent, so the loading state
        // already exists when a response arrives.
        this.repository.linkItinerary(itineraryId, manyToOne, callback);
    }
}
