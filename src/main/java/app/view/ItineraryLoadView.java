/*
 * View interface for adding favorites to a list: a cancellable loading dialog, errors and the
 * resulting Itinerary.
 */
package app.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;

import callback.ApiCallback;

/**
 * The "add favorites to a list" screen as ItineraryLoadPresenter sees it.
 */
public interface ItineraryLoadView {

    void showLoadingWithCallback(ApiCallback callback);

    void showError(ServerException exception);

    void showItinerary(Itinerary itinerary);
}
