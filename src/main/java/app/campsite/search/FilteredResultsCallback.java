/*
 * Handles one page of a filtered campsite search for FilteredSearchPresenter. It stores every
 * request argument so that, on a first 401, FilteredRetryCallback can refresh the session and
 * repeat the same page with the retry count raised by one. Other errors and all results go to the
 * presenter's filtered view, and are dropped when none is bound.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.RAFilter;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import callback.ApiCallback;

import java.util.Date;

class FilteredResultsCallback extends ApiCallback<CampsiteResults> {

    final FilteredSearchPresenter presenter;
    final long siteId;
    final String contractCode;
    final long facilityId;
    final String itemId;
    final Date arriveDate;
    final Date departDate;
    final RAFilter filter;
    final int page;
    final int retryCount;
    final boolean next;

    FilteredResultsCallback(FilteredSearchPresenter presenter, int retryCount, long siteId, String contractCode, long facilityId, String itemId, Date arriveDate, Date departDate, RAFilter filter, int page , boolean next) {
        this.presenter = presenter;
        this.retryCount = retryCount;
        this.siteId = siteId;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
        this.itemId = itemId;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.filter = filter;
        this.page = page;
        this.next = next;
    }

    @Override
    public void onError(ServerException t) {
        //refresh token if 401 happened the first time
        if (401 == t.getCode() && retryCount < 1) {
            // The first request carries retryCount 0, so its 401 triggers one refresh; the
            // repeated request carries 1, so a second 401 goes to showSearchError.
            presenter.service.refreshSession(new FilteredRetryCallback(this));
        } else {
            if (presenter.getFilteredView() != null) {
                presenter.getFilteredView().showSearchError(t);
            }
        }
    }

    @Override
    public void onSuccess(CampsiteResults results) {
        // Results are dropped if no filtered view is bound; this callback never hides the loading
        // indicator itself.
        if (presenter.getFilteredView() != null) {
            presenter.getFilteredView().showResults(results);
        }
    }
}
