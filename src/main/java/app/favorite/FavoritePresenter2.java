/*
 * Presenter for the favorites screen. It loads the signed-in user's favorites into a FavoriteView2
 * and the shared FavoriteManager cache, drops a favorite row after a successful server call, and
 * opens a chosen favorite as either a camping availability search or a facility detail page.
 * setView must run before loadFavorites, because that method calls showLoading on the stored view.
 * The anonymous callbacks read the view through getView when they fire. Opening a favorite also
 * records it as the current location through the LocalService.
 */
package app.favorite;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.favorite.CustomerFavorites;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFacilityInfo;
import com.pelvivio.awo.mobile.ra.model.favorite.ItineraryFavorite;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.LocalService;
import app.api.ReservationApi;
import availability.AvailabilityPresenter;
import callback.ApiCallback;
import app.core.SyncCallback;
import favorite.FavoriteManager;
import app.view.FavoriteView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FavoritePresenter2 extends AvailabilityPresenter {
    /**
     * Used only by openFavorite, to persist the chosen facility as a location.
     */
    private LocalService repository;

    /**
     * Typed copy of the view that is also handed to the superclass, kept so FavoriteView2-only
     * calls such as showFavorites can be made.
     */
    private FavoriteView2 view;

    public FavoritePresenter2(ReservationApi api, LocalService repository) {
        super(api);
        this.repository = repository;
    }

    public void setView(FavoriteView2 view) {
        super.attachView(view);
        this.view = view;
    }

    @Override
    public void onDetach() {
        // Nothing to release here.
    }

    /**
     * A null key is ignored. The key and a SyncCallback go to FavoriteActions.removeFavorite
     * together with this presenter's API. The callback's fetch starts the view's loading state
     * with the request callback; on success, loading is hidden and then the row at position is
     * dropped, so position must still point at the same row when the reply arrives.
     */
    public void addFavorite(int position, FacilityKey facility) {
        if (facility == null) return;
        FavoriteActions.removeFavorite(facility, new SyncCallback<ItineraryFavorite>() {
            @Override
            public void fetch(boolean refresh, ApiCallback<ItineraryFavorite> cb) {
                getView(FavoritePresenter2.this).startLoading(false, cb);
            }

            @Override
            public void onError(ServerException error) {
                getView(FavoritePresenter2.this).showError(error);
            }

            @Override
            public void onSuccess(ItineraryFavorite data) {
                getView(FavoritePresenter2.this).hideLoading();
                getView(FavoritePresenter2.this).removeFavoriteAt(position);
            }
        }, this.api);
    }

    public void loadFavorites(boolean refresh) {
        // Does nothing when signed out or when refresh is false, so loadFavorites(false) never
        // reaches the network.
        if (!AppUtils.isLoggedIn() || !refresh) return;

        ApiCallback<CustomerFavorites> cb = new ApiCallback<CustomerFavorites>() {
            @Override
            public void onError(ServerException e) {
                getView(FavoritePresenter2.this).showError(e);
            }

            @Override
            public void onSuccess(@NonNull CustomerFavorites data) {
                // FavoriteManager's cache is replaced before the view renders, so anything reading
                // the manager during showFavorites sees the new list.
                getView(FavoritePresenter2.this).setRefreshing(false);
                FavoriteManager.getInstance().replaceAll(data.getFavorites());
                getView(FavoritePresenter2.this).showFavorites(data);
                getView(FavoritePresenter2.this).hideLoading();
            }
        };

        // The loading state goes up before the request is sent, so the hideLoading call in
        // onSuccess cannot come before it.
        view.showLoading(cb);
        api.getFavorites(cb);
    }

    public void openFavorite(ItineraryFavorite favorite) {
        if (favorite == null) return;
        ItineraryFacilityInfo facilityInfo = favorite.getFacilityInfo();
        if (facilityInfo == null) return;
        // Without a facility key, the location gets a null contract code and facility id 0.
        String contractCode = null;
        long facilityId = 0;
        FacilityKey facilityKey = facilityInfo.getFacilityKey();
        if (facilityKey != null) {
            contractCode = facilityKey.getContractCode();
            facilityId = facilityKey.getFacilityId();
        }
        String state = null;
        List<String> arr = facilityInfo.getStateCodes();
        // Only the first state code is kept: for codes CA and NV the state is CA, and an empty or
        // missing list leaves it null.
        if (arr != null && arr.size() > 0) {
            state = arr.get(0);
        }

        RALocation location = new RALocation();
        location.setState(state);
        location.setFacilityId(facilityId);
        location.setContractCode(contractCode);
        location.setType(2);
        location.setAddress(facilityInfo.getFacilityName());
        repository.saveLocation(location);

        String facilityType = facilityInfo.getFacilityType();

        FacilityView facility = new FacilityView();
        facility.setBaseURL(facilityInfo.getFacilityURL());
        facility.setCrossOverCustomLanding(facilityInfo.isCrossOverCustomLanding());
        facility.setContrCode(contractCode);
        // The single facility type goes into a one-element list, even when it is null.
        List<String> list = new ArrayList<>();
        list.add(facilityType);
        facility.setFacilityTypes(list);

        // host is cast to Fragment and its activity must exist. A non-Fragment host throws
        // ClassCastException, and a detached fragment makes requireNonNull throw
        // NullPointerException.
        BaseActivity activity = (BaseActivity) Objects.requireNonNull(((Fragment) host).getActivity());
        // If the activity handles the facility view itself, neither the availability search nor
        // the details screen is opened.
        if (activity.handleFacilityView(facility)) return;
        // The match ignores case, so "camping" or "CAMPING" also start the availability search,
        // using -1 and the dates of the shared home search filter.
        if ("Camping".equalsIgnoreCase(facilityType)) {
            loadAvailability(contractCode, facilityId, -1, HomeActivity.searchFilter.getArriveDate(), HomeActivity.searchFilter.getDepartDate());
        } else {
            view.openFacilityDetails();
        }
    }

    /**
     * Lets the anonymous callbacks read the view field at the moment they fire, so a later setView
     * changes where their results go.
     */
    static FavoriteView2 getView(FavoritePresenter2 presenter) {
        return presenter.view;
    }
}
