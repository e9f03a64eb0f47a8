/*
 * Adds paged, filtered campsite search on top of SearchPresenter. bindView must run first: it sets
 * both the base view and view3, which loadFilteredPage uses for page 0 without a null check.
 * searchFiltered starts at a retry count of 0. FilteredResultsCallback and FilteredRetryCallback
 * call retryFilteredPage to repeat a page once after a session refresh.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import view.FilteredSearchView;

import java.util.Date;
import java.util.Map;

public class FilteredSearchPresenter extends SearchPresenter {

    /**
     * Same object as the base view, kept with its narrower type for the filtered callbacks.
     */
    private FilteredSearchView view3;

    public FilteredSearchPresenter(ReservationApi service) {
        super(service);
    }

    private void loadFilteredPage(final long siteId, final String contractCode, final long facilityId,
                                  final String primaryItemId, final Date arriveDate, final Date departDate,
                                  final RAFilter filter, final int page, final int retryCount,
                                  boolean next) {
        final FilteredResultsCallback callback = new FilteredResultsCallback(this, retryCount, siteId, contractCode,
                facilityId, primaryItemId, arriveDate, departDate, filter, page, next);

        // check for first page , display loading indicator
        if (page == 0) {
            // Only the first page blocks with a loading indicator; later pages (1, 2, ...) load
            // without one.
            view3.showLoading(true, callback);
        }

        // Params are built from the filter passed to each call; "next" is then added as "true" or
        // "false".
        Map<String, String> filterParams = AppUtils.buildFilterParams(filter);
        filterParams.put("next", String.valueOf(next));
        service.searchCampsites(contractCode, facilityId, primaryItemId, siteId, arriveDate,
                departDate, page, filterParams, callback);
    }

    public void bindView(FilteredSearchView v) {
        super.setView(v);
        this.view3 = v;
    }

    public void searchFiltered(String primaryItemId , long siteId , String contractCode, long facilityId,
                               Date arriveDate, Date departDate, RAFilter filter, int page, boolean next) {
        loadFilteredPage(siteId, contractCode, facilityId, primaryItemId, arriveDate, departDate, filter, page, 0, next);
    }

    FilteredSearchView getFilteredView() {
        return view3;
    }

    void retryFilteredPage(long siteId, String contractCode, long facilityId, String primaryItemId,
                           Date arriveDate, Date departDate, RAFilter filter, int page, int retryCount,
                           boolean next) {
        loadFilteredPage(siteId, contractCode, facilityId, primaryItemId, arriveDate, departDate, filter, page,
                retryCount, next);
    }
}
