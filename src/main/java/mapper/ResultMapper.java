/*
 * Sits between a search results fragment and the reservation api. attachView keeps the fragment as
 * host for loading dialogs, errors and navigation, and as the result view only when it also
 * implements SearchView. A search builds parameters, calls the api and hands mapped rows to that
 * view, while opening a facility either lets the host activity take it or fetches its detail and
 * starts the detail screen. Callbacks check host and view when they arrive, so detachView turns
 * late responses into no-ops.
 */
package mapper;

import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResultItem;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.modules.facility.view.FacilityDetailActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import presentation.SearchView;

/**
 * Facility search of the result screens: runs the search around a location with the filter,
 * maps the results to FacilityView rows for the attached view, and opens a facility's detail
 * screen (its detail is posted sticky for FacilityDetailActivity, request 8001).
 */
public class ResultMapper {

    private final ReservationApi api;
    private final LocalService localStore;
    private BaseFragment host;
    private SearchView view;
    private int searchRadius;

    public ResultMapper(ReservationApi api, LocalService localStore) {
        this.api = api;
        this.localStore = localStore;
    }

    /**
     * Maps the search records to rows; a record without details gets a row from its own fields.
     */
    public static List<FacilityView> toFacilityViews(SearchResults results) {
        // Null results or a null record list give an empty list, never null, so showResults can
        // test isEmpty directly.
        List<FacilityView> facilities = new ArrayList<>();
        if (results == null || results.getRecords() == null) return facilities;
        for (SearchResultItem item : results.getRecords()) {
            // A record's own details object is reused and changed in place when present; only
            // records without one get a new row with id, name and availability.
            FacilityView facility = item.getDetails();
            if (facility == null) {
                facility = new FacilityView();
                facility.setId(item.getId());
                facility.setName(item.getName());
                facility.setAvailable(item.isAvailable());
            }
            // Proximity is always copied from the record, so rows built either way carry it.
            facility.setProximity(item.getProximity());
            facilities.add(facility);
        }
        return facilities;
    }

    public static List<FacilityView> mapFacilities(SearchResults results) {
        return toFacilityViews(results);
    }

    public void attachView(BaseFragment view) {
        this.host = view;
        // A host that is not a SearchView still gets loading dialogs and errors, but showResults
        // then returns without showing anything.
        this.view = view instanceof SearchView ? (SearchView) view : null;
    }

    public void detachView() {
        host = null;
        view = null;
    }

    /**
     * The radius in miles of the searches around a device location.
     */
    public void setSearchRadius(int miles) {
        this.searchRadius = miles;
    }

    public void loadInitialResults(RAFilter filter, RALocation location) {
        loadResults(filter, location);
    }

    public void loadResults(final RAFilter filter, final RALocation location) {
        Map<String, String> params = AppUtils.buildSearchParams(filter, location, 0);
        // Set after the helper builds the map, so this rcs value of 50 replaces any value the
        // helper put there.
        params.put("rcs", String.valueOf(50));
        // Shown before the request; both callbacks dismiss it, but only while a host is attached.
        if (host != null) host.showLoadingDialog(false, null);
        api.search(params, new ApiCallback<SearchResults>() {
            @Override
            public void onSuccess(SearchResults results) {
                if (host != null) host.dismissLoadingDialog();
                showResults(filter, results);
            }

            @Override
            public void onError(ServerException error) {
                if (host == null) return;
                host.dismissLoadingDialog();
                host.handleServerError(error);
            }
        });
        // Saved right after the request is sent, not on success, so a failed search still records
        // the location; a null location is not saved.
        if (location != null) localStore.saveLocation(location);
    }

    /**
     * Shows results that were stored earlier, without a request.
     */
    public void restoreResults(RAFilter filter, SearchResults results) {
        showResults(filter, results);
    }

    public void searchNearby(RAFilter filter, Location location) {
        RALocation nearby = new RALocation();
        nearby.setLatitude(location.getLatitude());
        nearby.setLongitude(location.getLongitude());
        // Only latitude, longitude and type 4 are set, the rest left at RALocation's defaults, and
        // the location is then saved like any other search.
        nearby.setType(4);
        loadResults(filter, nearby);
    }

    private void showResults(RAFilter filter, SearchResults results) {
        if (view == null) return;
        List<FacilityView> facilities = toFacilityViews(results);
        if (facilities.isEmpty()) {
            view.onNoResults();
        } else {
            // The page is always passed as 0; the page count and record total come from the
            // results unchanged.
            view.onSearchResults(filter, facilities, 0, results.getTotalPages(), results.getTotalRecords());
        }
    }

    /**
     * Opens the facility: a facility the host activity handles itself (web-only) goes there, any
     * other loads its detail for the given dates and opens the detail screen.
     */
    public void openFacility(final FacilityView facility, final Date arriveDate, final Date departDate) {
        if (host == null || facility == null) return;
        FragmentActivity activity = host.getActivity();
        // When the host activity's handleFacilityView returns true it has taken the facility, and
        // no request or dialog follows.
        if (activity instanceof BaseActivity && ((BaseActivity) activity).handleFacilityView(facility)) return;
        host.showLoadingDialog(true, null);
        api.getFacilityDetail(facility.getContrCode(), facility.getId(), new ApiCallback<FacilityDetail>() {
            @Override
            public void onSuccess(FacilityDetail detail) {
                // isAdded is checked as well as null, so no activity is started from a fragment
                // that is no longer added.
                if (host == null || !host.isAdded()) return;
                host.dismissLoadingDialog();
                if (detail == null) {
                    // A null detail is reported through the host's usual error path, with a
                    // ServerException built from 204.
                    host.handleServerError(new ServerException(204));
                    return;
                }
                detail.setArriveDate(arriveDate);
                detail.setDepartDate(departDate);
                // The dates are set before posting, and the post is sticky so the detail screen
                // can read it after it starts; its answer returns to the host with request code
                // 8001.
                EventBus.getDefault().postSticky(detail);
                host.startActivityForResult(new Intent(host.getContext(), FacilityDetailActivity.class), 8001);
            }

            @Override
            public void onError(ServerException error) {
                if (host == null) return;
                host.dismissLoadingDialog();
                host.handleServerError(error);
            }
        });
    }

    public void checkAvailability(FacilityView facility, Date arriveDate, Date departDate) {
        openFacility(facility, arriveDate, departDate);
    }

    /**
     * Stops the location updates that the view requested through the client.
     */
    public void removeLocationUpdates(com.google.android.gms.common.api.GoogleApiClient client,
                                      com.google.android.gms.location.LocationListener listener) {
        // Updates are removed only from a connected client; a null or disconnected client is
        // ignored.
        if (client != null && client.isConnected()) {
            com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(client, listener);
        }
    }
}
