/*
 * Base view interface for list screens. app.itinerary.ItineraryView and LocationChangeListener
 * both extend it, so these methods serve the lists tab and the list detail alike.
 */
package app.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;

import callback.ApiCallback;

/**
 * The view that FavoriteActions and FavoriteItineraryPresenter report to: loading, errors, the
 * drive route, the favorites that can join a list, a renamed or changed list and a removed one.
 */
public interface ItineraryView {

    void showLoadingWithCallback(ApiCallback callback);

    void dismissLoading();

    void showError(ServerException exception);

    /**
     * Kept apart from showError so a failed directions request can be reported differently from
     * other errors.
     */
    void showRouteError(ServerException exception);

    void showDirections(Direction direction);

    void showFavoritesForItinerary(FavoritesForItinerary favorites);

    void showItinerary(Itinerary itinerary);

    /**
     * The itinerary was removed; position is its row, or -1 where there is none.
     */
    void showRenamed(int position, String name);
}
