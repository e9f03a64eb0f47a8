/*
 * Presenter for one favorite's itinerary membership. It adds a favorite to itineraries and loads
 * the customer's itineraries, marking which of them already contain the favorite. Each request
 * goes to the repository with a callback that reports back to the FavoriteView set through
 * setView, which must happen before any call.
 */
package app.favorite;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.AddFavoriteToItinerariesInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerItineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.Itineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryForFavorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.api.ReservationApi;
import app.favoriteview.FavoriteView;
import callback.ApiCallback;

public class FavoritePresenter {

    private ReservationApi repository;
    private FavoriteView view;

    public FavoritePresenter(ReservationApi repository) {
        this.repository = repository;
    }

    public void setView(FavoriteView view) {
        this.view = view;
    }

    public void detach() {

    }

    /**
     * Sends the same addFavoriteToItineraries request as addFavorite; the two differ only in which
     * view method receives the updated favorite on success.
     */
    public void addToItineraries(long itineraryId, AddFavoriteToItinerariesInfo addFavoriteToItinerariesInfo) {
        ApiCallback<ItineraryFavorite> callback = (new ApiCallback<ItineraryFavorite>() {


            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(ItineraryFavorite favorite) {
                view.dismissLoading();
                view.showAddedToItineraries(favorite);
            }
        });
        this.view.showLoadingWithCallback(callback);
        this.repository.addFavoriteToItineraries(itineraryId, addFavoriteToItinerariesInfo, callback);
    }

    /**
     * Same request as addToItineraries, but success is shown through showFavorite instead of
     * showAddedToItineraries.
     */
    public void addFavorite(long itineraryId, AddFavoriteToItinerariesInfo addFavoriteToItinerariesInfo) {
        ApiCallback<ItineraryFavorite> callback = (new ApiCallback<ItineraryFavorite>() {

            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(ItineraryFavorite favorite) {
                view.dismissLoading();
                view.showFavorite(favorite);
            }
        });
        this.view.showLoadingWithCallback(callback);
        this.repository.addFavoriteToItineraries(itineraryId, addFavoriteToItinerariesInfo, callback);
    }

    /**
     * Fetches all itineraries, sorts them by name and wraps each with a flag saying whether the
     * favorite already belongs to it. No loading state is shown. The favorite's itinerary links
     * are read when this is called, not when the response arrives.
     */
    public void loadItineraries(final @NonNull ItineraryFavorite favorite) {
        final List<Itineraries> favoriteItineraries = favorite.getItineraries();

        ApiCallback<CustomerItineraries> callback = (new ApiCallback<CustomerItineraries>() {

            public void onError(ServerException exception) {
                view.showItinerariesError(exception);
            }

            public void onSuccess(CustomerItineraries itineraries) {
                List<ItineraryForFavorite> itineraryForFavorites = new ArrayList<>();
                if (itineraries != null) {
                    List<Itinerary> itineraryList = itineraries.getItineraries();
                    if (itineraryList != null) {
                        try {
                            // Sorts the response's own list in place, ignoring case, so "beach"
                            // and "Beach" compare equal and keep their relative order.
                            Collections.sort(itineraryList, new Comparator<Itinerary>() {
                                @Override
                                public int compare(Itinerary o1, Itinerary o2) {
                                    return o1.getItineraryInfo().getName().compareToIgnoreCase(o2.getItineraryInfo().getName());
                                }
                            });
                        } catch (Exception e) {
                            // An itinerary without info or name makes compare throw; the error is
                            // only logged and the items are still listed, without a guaranteed
                            // order.
                            Log.e("Error", "Error: " + e.getMessage());
                        }

                        for (Itinerary itinerary : itineraryList) {
                            boolean isAdded = false;
                            if (favoriteItineraries != null) {
                                for (Itineraries favItinerary : favoriteItineraries) {
                                    // An itinerary counts as added when any link value equals its
                                    // id; for links [2, 7], itineraries 2 and 7 are flagged and
                                    // all others are not.
                                    if (favItinerary.getValue() == itinerary.getId()) {
                                        isAdded = true;
                                        break;
                                    }
                                }
                            }
                            itineraryForFavorites.add(new ItineraryForFavorite(itinerary, isAdded));
                        }
                    }
                }
                // Called even when the response or its list is null, in which case the view gets
                // an empty list.
                view.showItineraries(itineraryForFavorites);
            }
        });
        this.repository.getItineraries(callback);
    }
}
