/*
 * Fetches pages of facility search results around the last location held in LocationHistory and
 * hands them to the attached SearchResultsView. Opening a chosen facility is delegated to a
 * ResultMapper that the constructor builds with the same api. attachView passes the view on to
 * that ResultMapper only when it is a BaseFragment, and detachView clears both. A missing
 * location, a null reply and an empty record list all end in onNoResults.
 */
package presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseFragment;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;
import com.pelvivio.awo.mobile.ra.model.search.json.SearchResults;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import java.util.Date;
import java.util.Map;

import app.api.LocalService;
import app.api.ReservationApi;
import callback.ApiCallback;
import history.LocationHistory;
import mapper.ResultMapper;
import search.SearchResultsView;

/**
 * The list of facility results: loads further pages of the last search (around the last searched
 * location, with the filter) and opens a picked facility.
 */
public class FacilityListPresenter {

    private final ReservationApi api;
    private final ResultMapper facilityOpener;
    private SearchResultsView view;

    public FacilityListPresenter(ReservationApi api, LocalService localStore) {
        this.api = api;
        // Built here rather than passed in, so this presenter owns it and attaches and detaches it
        // along with its own view.
        this.facilityOpener = new ResultMapper(api, localStore);
    }

    public void attachView(SearchResultsView view) {
        this.view = view;
        if (view instanceof BaseFragment) {
            facilityOpener.attachView((BaseFragment) view);
        }
    }

    public void detachView() {
        view = null;
        facilityOpener.detachView();
    }

    /**
     * Loads result page {@code page} of the search for {@code searchText} (the searched location).
     */
    public void fetchPage(RAFilter filter, String searchText, int page) {
        // With no stored location there is nothing to search around, so no request is made.
        RALocation location = LocationHistory.getInstance().getLastLocation();
        if (location == null) {
            if (view != null) view.onNoResults();
            return;
        }
        Map<String, String> params = AppUtils.buildSearchParams(filter, location, page);
        // Put after buildSearchParams, so 50 replaces any rcs value that method produced.
        params.put("rcs", String.valueOf(50));
        api.search(params, new ApiCallback<SearchResults>() {
            @Override
            public void onSuccess(SearchResults results) {
                if (view == null) return;
                // A null reply, null records and an empty record list are all treated alike as no
                // results.
                if (results == null || results.getRecords() == null || results.getRecords().isEmpty()) {
                    view.onNoResults();
                } else {
                    view.showSearchResults(results);
                }
            }

            @Override
            public void onError(ServerException error) {
                if (view != null) view.onError(error);
            }
        });
    }

    public void selectFacility(int position, FacilityView facility, Date arriveDate, Date departDate) {
        facilityOpener.openFacility(facility, arriveDate, departDate);
    }
}
