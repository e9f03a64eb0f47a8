/*
 * Searches places through the repository and attaches a chosen prediction to an itinerary as a
 * waypoint. Attaching takes two steps: the place details are fetched through PlacesApi, then the
 * repository adds the waypoint, and the loading state covers both. Responses are reported to the
 * PlaceView set through setView.
 */
package app.favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryWayPointInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.place.PlaceResult;
import com.pelvivio.awo.mobile.ra.model.favorite.place.Prediction;
import com.pelvivio.awo.mobile.ra.utils.PlacesApi;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.view.PlaceView;

public class PlacePresenter {

    private ReservationApi repository;
    private PlaceView view;

    public PlacePresenter(ReservationApi repository) {
        this.repository = repository;
    }

    public void setView(PlaceView view) {
        this.view = view;
    }

    /**
     * No loading is shown. Predictions reach the view only for status "OK" or "ZERO_RESULTS"; any
     * other status is dropped without notifying the view.
     */
    public void searchPlaces(String query) {
        ApiCallback<PlaceResult> callback = (new ApiCallback<PlaceResult>() {

            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(@NonNull PlaceResult placeResult) {
                String status = placeResult.getStatus();
                if ("ZERO_RESULTS".equals(status) || "OK".equals(status)) {
                    view.showPredictions(placeResult.getPredictions());
                }
            }
        });
        this.repository.getPlaceResult(query, callback);
    }

    public void attachPlace(final int itineraryId,
                            final Prediction prediction) {
        final ApiCallback<Itinerary> callback = (new ApiCallback<Itinerary>() {


            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(Itinerary itinerary) {
                view.dismissLoading();
                view.showItinerary(itinerary);
            }
        });
        this.view.showLoadingWithCallback(callback);
        // A null prediction is looked up with an empty place id, so the outcome then depends on
        // PlacesApi's error path.
        PlacesApi.fetchPlace(prediction == null ? "" : prediction.getPlaceId(), new PlacesApi.PlaceCallback() {

            public void onSuccess(Place place) {
                ItineraryWayPointInfo info = new ItineraryWayPointInfo();
                info.setGooglePlaceId(place.getId());
                info.setPlaceName(place.getName());
                LatLng placeLatLng = place.getLatLng();
                if (placeLatLng == null) {
                    // Missing coordinates become (0, 0), so the waypoint is still added.
                    placeLatLng = new LatLng(0, 0);
                }
                info.setCoordinates(new GeoCoords(placeLatLng.latitude, placeLatLng.longitude));
                // Reuses the callback handed to the view above, so success of the second step
                // dismisses the loading started before the first.
                repository.addWayPoint(itineraryId, info, callback);
            }

            public void onError(int code, String error) {
                // The PlacesApi code and message are dropped; the view only receives a
                // ServerException built with code 101.
                view.showError(new ServerException(101));
            }
        });
    }
}
