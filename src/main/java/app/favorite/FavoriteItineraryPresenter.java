/*
 * Thin presenter that forwards drive-route and favorite-loading requests to FavoriteActions with
 * its stored repository and view.
 */
package app.favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;

import java.util.List;

import app.api.ReservationApi;
import app.view.ItineraryView;

public class FavoriteItineraryPresenter {

    private ReservationApi repository;
    private ItineraryView view;


    public FavoriteItineraryPresenter(ReservationApi repository) {
        this.repository = repository;
    }

    /**
     * Must be called before the other methods, since they pass this view on and the callbacks call
     * it.
     */
    public void setView(ItineraryView view) {
        this.view = view;
    }

    /**
     * Does nothing, so the view stays referenced and late responses still reach it.
     */
    public void detach() {

    }

    public void getDriveRoute(List<ItineraryItem> list) {
        FavoriteActions.getDriveRoute(list, view, repository);
    }

    public void loadFavorites(@NonNull final Itinerary itinerary) {
        FavoriteActions.loadFavoritesForItinerary(itinerary.getId(), view, repository);
    }
}
