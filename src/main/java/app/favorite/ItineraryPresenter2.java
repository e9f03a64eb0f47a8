/*
 * Presenter for the itineraries screen that drives an ItineraryView through ReservationApi
 * requests: creating an itinerary by name, listing itineraries, loading one by id and passing row
 * deletion to FavoriteActions. Each request callback reads the view field through the static
 * getView when it fires, so setView must be called before any request. When the itinerary list
 * comes back empty, a second request fetches the favorites and refreshes the shared
 * FavoriteManager cache. The favorite count then decides whether the view shows its default
 * content.
 */
package app.favorite;

import androidx.annotation.NonNull;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.favorite.CreateItineraryInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerItineraries;
import com.pelvivio.awo.mobile.ra.model.favorite.Itinerary;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryInfo;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import callback.ApiCallback;
import app.itinerary.ItineraryView;
import favorite.FavoriteManager;

import java.util.List;

public class ItineraryPresenter2 {

    private ReservationApi api;

    private ItineraryView view;

    public ItineraryPresenter2(ReservationApi api) {
        this.api = api;
    }

    public void setView(ItineraryView view) {
        this.view = view;
    }
    public void release() {
        // Nothing to release here.
    }

    /**
     * The name is wrapped in an ItineraryInfo inside a CreateItineraryInfo, the body shape the API
     * takes. On success the view receives the created itinerary as the server returned it.
     */
    public void createItinerary(String name) {
        CreateItineraryInfo info = new CreateItineraryInfo();
        info.setItinerary(new ItineraryInfo(name));

        ApiCallback<Itinerary> cb = new ApiCallback<Itinerary>() {
            @Override
            public void onError(ServerException e) {
                getView(ItineraryPresenter2.this).showError(e);
            }

            @Override
            public void onSuccess(Itinerary data) {
                getView(ItineraryPresenter2.this).hideLoading();
                getView(ItineraryPresenter2.this).onItineraryCreated(data);
            }
        };

        view.showLoading(cb);
        api.createItinerary(info, cb);

    }

    public void addItineraryItem(int position, @NonNull Itinerary itinerary) {
        // Despite the name, this deletes the itinerary: FavoriteActions.renameItinerary sends the
        // delete with this presenter's view and API. The position tells it which row to drop.
        FavoriteActions.renameItinerary(position, itinerary, view, api);
    }

    public void loadItineraries(boolean refresh) {
        // Signed-out users and calls with refresh false return at once, without touching the view.
        if (!AppUtils.isLoggedIn() || !refresh) return;
        ApiCallback<CustomerItineraries> cb = new ApiCallback<CustomerItineraries>() {
            @Override
            public void onError(ServerException e) {
                getView(ItineraryPresenter2.this).hideLoading();
                getView(ItineraryPresenter2.this).showError(e);
            }

            @Override
            public void onSuccess(@NonNull CustomerItineraries data) {
                getView(ItineraryPresenter2.this).setRefreshing(false);
                final List<Itinerary> itineraries = data.getItineraries();
                // Null and empty lists both count as no itineraries. The loading state stays up
                // across the chained favorites request and is hidden only in that request's
                // onSuccess.
                if (itineraries == null || itineraries.size() == 0) {
                    getApi(ItineraryPresenter2.this).getFavorites(new ApiCallback<CustomerFavorites>() {
                        @Override
                        public void onError(ServerException e) {
                            getView(ItineraryPresenter2.this).showError(e);
                        }

                        @Override
                        public void onSuccess(@NonNull CustomerFavorites data) {
                            getView(ItineraryPresenter2.this).hideLoading();
                            final List<ItineraryFavorite> favorites = data.getFavorites();
                            FavoriteManager.getInstance().replaceAll(favorites);
                            // showDefault is true only when there are also no favorites. No
                            // itineraries with 3 favorites gives showItineraries(list, false), and
                            // with no favorites it gives true. The list passed on may be null.
                            boolean showDefault = favorites == null || favorites.size() == 0;
                            getView(ItineraryPresenter2.this).showItineraries(itineraries, showDefault);
                        }
                    });
                } else {
                    // With at least one itinerary, favorites are not fetched and showDefault is
                    // always false.
                    getView(ItineraryPresenter2.this).hideLoading();
                    getView(ItineraryPresenter2.this).showItineraries(itineraries, false);
                }
            }
        };

        view.showLoading(cb);
        api.getItineraries(cb);
    }

    public void loadItinerary(@NonNull final Itinerary itinerary) {
        ApiCallback<Itinerary> cb = new ApiCallback<Itinerary>() {
            @Override
            public void onError(ServerException e) {
                getView(ItineraryPresenter2.this).showError(e);
            }

            @Override
            public void onSuccess(final Itinerary data) {
                getView(ItineraryPresenter2.this).hideLoading();
                getView(ItineraryPresenter2.this).showItinerary(data);
            }
        };

        view.showLoading(cb);
        // Only the id of the passed itinerary is used; the view shows the fresh copy from the
        // server, not the argument.
        api.getItineraryById(itinerary.getId(), cb);
    }

    /**
     * Static accessors let the anonymous callbacks read the fields at the time they run; both are
     * package-private.
     */
    static ReservationApi getApi(ItineraryPresenter2 presenter) {
        return presenter.api;
    }

    static ItineraryView getView(ItineraryPresenter2 presenter) {
        return presenter.view;
    }
}
