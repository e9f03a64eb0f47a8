/*
 * Service for a facility detail screen that loads the contract's display configuration and adds or
 * removes the facility as a favorite. Each outcome is reported to an attached FacilityConfigView.
 * attachView must come before these calls for any result to be seen, and every callback checks the
 * view for null, so answers that arrive after detachView are dropped. Favorite changes go through
 * FavoriteActions with a FacilityKey built from the facility's contract code and id.
 */
package app.ticket;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.config.FacilityDisplayConfig;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;

import app.api.ReservationApi;
import app.core.SyncCallback;
import app.favorite.FavoriteActions;
import callback.ApiCallback;
import config.FacilityConfigView;

/**
 * Loads the display configuration of a facility's contract and adds or removes the facility as a
 * favourite, answering its view.
 */
public class TicketService {

    private final ReservationApi api;
    /**
     * Nullable: set by attachView and cleared by detachView.
     */
    private FacilityConfigView view;

    public TicketService(ReservationApi api) {
        this.api = api;
    }

    public void attachView(FacilityConfigView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Requests the contract's display configuration; without it the facility detail is shown with
     * no configuration.
     */
    public void checkFavorite(String contractCode) {
        api.getFacilityDisplayConfig(contractCode, new ApiCallback<FacilityDisplayConfig>() {
            @Override
            public void onSuccess(FacilityDisplayConfig config) {
                if (view != null) view.onDisplayConfigLoaded(config);
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.onDisplayConfigLoaded(null);
            }
        });
    }

    public void addFavorite(FacilityDetail facility) {
        FavoriteActions.addFavorite(new FacilityKey(facility.getContrCode(), facility.getId()), new FavoriteCallback(true), api);
    }

    public void removeFavorite(FacilityDetail facility) {
        FavoriteActions.removeFavorite(new FacilityKey(facility.getContrCode(), facility.getId()), new FavoriteCallback(false), api);
    }

    /**
     * One instance per request, remembering whether it adds or removes. Success reports that
     * intended state and an error reports the opposite, so a failed add tells the view false and a
     * failed remove tells it true, letting the view return to its previous state.
     */
    private class FavoriteCallback implements SyncCallback<ItineraryFavorite> {
        private final boolean added;

        FavoriteCallback(boolean added) {
            this.added = added;
        }

        @Override
        public void onSuccess(ItineraryFavorite result) {
            if (view != null) view.onFavoriteStateChanged(added);
        }

        @Override
        public void fetch(boolean cachedOnly, ApiCallback<ItineraryFavorite> callback) {
        }

        @Override
        public void onError(ServerException exception) {
            if (view != null) view.onFavoriteStateChanged(!added);
        }
    }
}
