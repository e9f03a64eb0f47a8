/*
 * View interface for place search: a cancellable loading dialog, errors, the list of Prediction
 * results and an Itinerary to show.
 */
package app.view;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.place.Prediction;

import java.util.List;

import callback.ApiCallback;

/**
 * The place search screen as PlacePresenter sees it.
 */
public interface PlaceView {

    void showLoadingWithCallback(ApiCallback callback);

    void dismissLoading();

    void showError(ServerException exception);

    void showPredictions(List<Prediction> predictions);

    void showItinerary(Itinerary itinerary);
}
