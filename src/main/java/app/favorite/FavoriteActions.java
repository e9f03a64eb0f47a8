/*
 * Static helpers that each build an ApiCallback, start a loading state on the given view or
 * SyncCallback, and then send one ReservationApi request with that callback. Results flow back
 * through the callback to the view, the SyncCallback or both. The favorite add, remove and load
 * paths also update the shared FavoriteManager singleton before notifying anyone, so the cache
 * reflects a server change by the time the UI hears of it. The presenters in this package delegate
 * here with their own view and repository.
 */
package app.favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.common.GeoCoords;
import com.pelvivio.awo.mobile.ra.model.common.MapboxError;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.FavoritesForItinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.Itineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryItem;
import com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi.Direction;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.api.ReservationApi;
import favorite.FavoriteManager;
import app.core.SyncCallback;
import callback.ApiCallback;
import app.view.ItineraryView;

public class FavoriteActions {

    /**
     * Sends an add request for the facility, and on success records the returned favorite in
     * FavoriteManager before passing it to syncCallback; errors go straight to syncCallback and
     * leave the cache untouched.
     */
    public static void addFavorite(@NonNull FacilityKey info,
                                   @NonNull final SyncCallback<ItineraryFavorite> syncCallback,
                                   @NonNull ReservationApi networkClient) {

        final ApiCallback<ItineraryFavorite> callback = new ApiCallback<ItineraryFavorite>() {
            public void onError(ServerException exception) {
                syncCallback.onError(exception);
            }

            @Override
            public void onSuccess(ItineraryFavorite itineraryFavorite) {
                // The cache is updated first, so any code reached from syncCallback.onSuccess
                // already sees the new favorite in FavoriteManager.
                FavoriteManager.getInstance().addFavorite(itineraryFavorite);
                syncCallback.onSuccess(itineraryFavorite);
            }

        };

        // fetch receives the callback before the request is sent, so whatever it does with it is
        // in place before any response can be delivered.
        syncCallback.fetch(false, callback);
        networkClient.addFavorite(info, callback);
    }

    /**
     * Mirrors addFavorite with a delete request, and on success takes the returned favorite out of
     * FavoriteManager before notifying syncCallback.
     */
    public static void removeFavorite(@NonNull FacilityKey info,
                                      @NonNull final SyncCallback<ItineraryFavorite> syncCallback,
                                      @NonNull ReservationApi networkClient) {

        final ApiCallback<ItineraryFavorite> callback = new ApiCallback<ItineraryFavorite>() {
            public void onError(ServerException exception) {
                syncCallback.onError(exception);
            }

            @Override
            public void onSuccess(ItineraryFavorite itineraryFavorite) {
                FavoriteManager.getInstance().removeFavorite(itineraryFavorite);
                syncCallback.onSuccess(itineraryFavorite);
            }

        };

        syncCallback.fetch(false, callback);
        networkClient.deleteFavorite(info, callback);
    }


    /**
     * The name is read from the itinerary before the request, and that captured value, not the
     * response body, is what the view shows on success; it is null when the itinerary has no
     * ItineraryInfo.
     */
    public static void renameItinerary(final int position, @NonNull final Itinerary itinerary, @NonNull final ItineraryView view,
                                       @NonNull ReservationApi networkClient) {
        final ItineraryInfo itineraryInfo = itinerary.getItineraryInfo();
        final String name = itineraryInfo != null ? itineraryInfo.getName() : null;
        final ApiCallback<ItineraryInfo> callback = new ApiCallback<ItineraryInfo>() {
            public void onError(ServerException exception) {
                view.showError(exception);
            }

            @Override
            public void onSuccess(ItineraryInfo info) {
                view.dismissLoading();
                view.showRenamed(position, name);
            }

        };

        view.showLoadingWithCallback(callback);
        networkClient.deleteItinerary(itinerary.getId(), callback);
    }

    /**
     * Copies each item's latitude and longitude into a new GeoCoords in list order and requests
     * directions through them; a null list or an item without coordinates throws before any
     * loading is shown.
     */
    public static void getDriveRoute(List<ItineraryItem> list, @NonNull final ItineraryView view,
                                     @NonNull ReservationApi networkClient) {
        List<GeoCoords> geoCoordinatesList = new ArrayList<>();
        for (ItineraryItem itineraryItem : list) {
            geoCoordinatesList.add(new GeoCoords(itineraryItem.getGeoCoords().getLatitude(),
                    itineraryItem.getGeoCoords().getLongitude()));
        }

        final ApiCallback<Direction> callback = new ApiCallback<Direction>() {
            // Loading is dismissed first so the error display is not covered by the loading state.
            public void onError(ServerException ex) {
                view.dismissLoading();
                final String message = ex.getMessage();
                ServerException serverException = ex;
                try {
                    // Tries to read the error body as JSON and report it with code 422. If parsing
                    // fails, the original exception is shown instead. A null message yields a null
                    // result, and the original exception is shown then too.
                    MapboxError mapboxError = new Gson().fromJson(message, MapboxError.class);
                    if (mapboxError != null) {
                        serverException = new ServerException(422, mapboxError.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                view.showRouteError(serverException);
                // The failure event is logged whether or not the body parsed, after the view has
                // been told.
                Analytics.logEvent("GET_DRIVE_ROUTE_FAILED");
            }

            @Override
            public void onSuccess(Direction direction) {
                view.dismissLoading();
                view.showDirections(direction);
                Analytics.logEvent("GET_DRIVE_ROUTE_SUCCESS");
            }

        };

        view.showLoadingWithCallback(callback);
        networkClient.getDirections(geoCoordinatesList, callback);
    }

    /**
     * Keeps the favorites that are not yet linked to itineraryId, preserving order. For id 5, a
     * favorite with itineraries [3, 5] is dropped, one with [3] is kept, and one with a null list
     * is kept. A null input list gives an empty result rather than null.
     */
    public static List<ItineraryFavorite> filterFavoritesByItinerary(final long itineraryId, @NonNull List<ItineraryFavorite> itineraryFavoriteList) {
        List<ItineraryFavorite> filteredList = new ArrayList<>();
        if (itineraryFavoriteList != null) {
            for (ItineraryFavorite favorite : itineraryFavoriteList) {
                boolean isValid = true;
                List<Itineraries> itineraryList = favorite.getItineraries();
                if (itineraryList != null) {
                    for (Itineraries itineraries : itineraryList) {
                        if (itineraryId == itineraries.getValue()) {
                            isValid = false;
                            break;
                        }
                    }
                }
                if (isValid) {
                    filteredList.add(favorite);
                }
            }
        }
        return filteredList;
    }

    public static void loadFavoritesForItinerary(final long itineraryId,
                                                 @NonNull final ItineraryView view,
                                                 @NonNull ReservationApi networkClient) {
        final ApiCallback<CustomerFavorites> callback = (new ApiCallback<CustomerFavorites>() {
            public void onError(ServerException ex) {
                view.showError(ex);
            }

            public void onSuccess(@NonNull CustomerFavorites favorites) {
                List<ItineraryFavorite> itineraryFavorites = (favorites == null ? null : favorites.getFavorites());
                // The whole cache is replaced with the server list, which may be null when the
                // response or its list is null.
                FavoriteManager.getInstance().replaceAll(itineraryFavorites);

                FavoritesForItinerary favoritesForItinerary = new FavoritesForItinerary();
                favoritesForItinerary.setItinerary(itineraryId);
                // The view receives only the favorites not already in this itinerary, while the
                // cache above holds all of them.
                favoritesForItinerary.setFavorites(FavoriteActions.filterFavoritesByItinerary(itineraryId, itineraryFavorites));

                view.dismissLoading();
                view.showFavoritesForItinerary(favoritesForItinerary);
            }
        });

        view.showLoadingWithCallback(callback);
        networkClient.getFavorites(callback);
    }

    /**
     * Sends an update with the new name only when it is not blank and differs from oldName with a
     * case-sensitive comparison. Otherwise nothing is sent, no loading is shown and the callback
     * never runs; oldName must be non-null or equals throws.
     */
    public static void createItinerary(long itineraryId,
                                       String name,
                                       @NonNull String oldName,
                                       @NonNull final ItineraryView view,
                                       @NonNull ReservationApi networkClient) {
        final ApiCallback<Itinerary> callback = (new ApiCallback<Itinerary>() {


            public void onError(ServerException exception) {
                view.showError(exception);
            }

            public void onSuccess(Itinerary itinerary) {
                view.dismissLoading();
                view.showItinerary(itinerary);
            }
        });
        if (AppUtils.isNotBlank(name) && !oldName.equals(name)) {
            view.showLoadingWithCallback(callback);
            networkClient.updateItinerary(itineraryId, new ItineraryInfo(name), callback);
        }
    }

}
