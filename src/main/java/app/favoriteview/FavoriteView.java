/*
 * Callback interface a presenter drives while one favorite is added to lists. It covers a loading
 * dialog tied to the pending ApiCallback, general errors, the lists to choose from with their own
 * error, and the outcome for existing or new lists.
 */
package app.favoriteview;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryForFavorite;

import java.util.List;

import callback.ApiCallback;

/**
 * The "add to list" screen of one favorite as FavoritePresenter sees it.
 */
public interface FavoriteView {

    /**
     * The callback is passed so the dialog can cancel that same request.
     */
    void showLoadingWithCallback(ApiCallback callback);

    void dismissLoading();

    void showError(ServerException exception);

    void showItineraries(List<ItineraryForFavorite> itineraries);

    void showItinerariesError(ServerException exception);

    /**
     * The favorite was added to the chosen existing lists.
     */
    void showAddedToItineraries(ItineraryFavorite favorite);

    /**
     * The favorite was added to a new list; it comes back with its links.
     */
    void showFavorite(ItineraryFavorite favorite);
}
