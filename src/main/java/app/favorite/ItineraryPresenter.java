/*
 * Presenter for a single itinerary screen that delegates most actions to FavoriteActions and makes
 * the item requests itself. Its view is a LocationChangeListener, which is also passed where
 * FavoriteActions takes an ItineraryView, so both roles are served by one object. setView must run
 * first: the delegated methods use the view without a null check, while the item methods quietly
 * do nothing without one.
 */
package app.favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.MultipleItemIndices;
import com.pelvivio.awo.mobile.ra.modules.favorite.view.list.FavListDetailActivity;

import java.util.List;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.view.LocationChangeListener;

public class ItineraryPresenter {
    private ReservationApi repository;
    private LocationChangeListener view;

    public ItineraryPresenter(ReservationApi repository) {
        this.repository = repository;
    }

    public void setView(LocationChangeListener view) {
        this.view = view;
    }

    public void detach() {

    }

    public void renameItinerary(@NonNull final Itinerary itinerary) {
        // Passes position -1, since this screen has no list row to update.
        FavoriteActions.renameItinerary(-1, itinerary, view, repository);
    }

    public void getDriveRoute(List<ItineraryItem> list) {
        FavoriteActions.getDriveRoute(list, view, repository);
    }

    public void loadFavorites(@NonNull final Itinerary itinerary) {
        FavoriteActions.loadFavoritesForItinerary(itinerary.getId(), view, repository);
    }

    /**
     * The int id widens to long for FavoriteActions; only a non-blank name that differs from
     * oldName triggers a request.
     */
    public void createItinerary(int itineraryId, String name, @NonNull String oldName) {
        FavoriteActions.createItinerary(itineraryId, name, oldName, view, repository);
    }

    /**
     * Without a view nothing is sent. Otherwise it sends removeItineraryItem for the item's id,
     * and the view receives the updated itinerary.
     */
    public void addItem(long itineraryId, ItineraryItem itineraryItem) {
        if (view != null) {
            final int itemId = itineraryItem.getId();
            final ApiCallback<Itinerary> callback = (new ApiCallback<Itinerary>() {
                public void onError(ServerException exception) {
                    view.showError(exception);
                }

                @Override
                public void onSuccess(Itinerary itinerary) {
                    view.dismissLoading();
                    view.showItineraryUpdated(itinerary);
                }
            });
            this.view.showLoadingWithCallback(callback);
            this.repository.removeItineraryItem(itineraryId, itemId, callback);
        }
    }

    /**
     * Despite the name, this saves the new order given by the item indices.
     */
    public void addItems(long itineraryId, MultipleItemIndices multipleItemIndices, final FavListDetailActivity.SaveCallback callback) {
        // Nothing is sent and the SaveCallback never runs when the indices or the view are
        // missing.
        if (multipleItemIndices != null && view != null) {
            final ApiCallback<Itinerary> _callback = (new ApiCallback<Itinerary>() {
                public void onError(ServerException exception) {
                    view.showError(exception);
                }

                @Override
                public void onSuccess(Itinerary itinerary) {
                    view.dismissLoading();
                    // The caller's SaveCallback runs before the saved itinerary is shown.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    view.showItinerary(itinerary);
                }
            });
            this.view.showLoadingWithCallback(_callback);
            this.repository.reindexItineraryItems(itineraryId, multipleItemIndices, _callback);
        }
    }
}
