/*
 * Completes the session refresh that FilteredResultsCallback starts after a 401. On success it
 * repeats the same filtered page through retryFilteredPage, with the retry count one higher so no
 * further refresh happens. On failure it shows the refresh error on the filtered view, if one is
 * bound.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import okhttp3.ResponseBody;
import callback.ApiCallback;

class FilteredRetryCallback extends ApiCallback<ResponseBody> {

    final FilteredResultsCallback resultsCallback;

    FilteredRetryCallback(FilteredResultsCallback resultsCallback) {
        this.resultsCallback = resultsCallback;
    }

    @Override
    public void onError(ServerException t) {
        if (resultsCallback.presenter.getFilteredView() != null) {
            resultsCallback.presenter.getFilteredView().showSearchError(t);
        }
    }

    @Override
    public void onSuccess(ResponseBody signOutResponse) {
        // The response body is ignored; only whether the refresh succeeded matters here.
        resultsCallback.presenter.retryFilteredPage(resultsCallback.siteId,
                resultsCallback.contractCode , resultsCallback.facilityId ,
                resultsCallback.itemId, resultsCallback.arriveDate,
                resultsCallback.departDate, resultsCallback.filter,
                resultsCallback.page , resultsCallback.retryCount + 1 , resultsCallback.next);
    }
}
