/*
 * Completes the session refresh that SearchResultsCallback starts. Success repeats the search with
 * the same dates, ids and flag and a retry count one higher. Failure shows the refresh error on
 * the presenter's view, if one is set.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import okhttp3.ResponseBody;
import callback.ApiCallback;

class SearchRetryCallback extends ApiCallback<ResponseBody> {
    final SearchResultsCallback resultsCallback;

    SearchRetryCallback(SearchResultsCallback resultsCallback) {
        this.resultsCallback = resultsCallback;
    }

    @Override
    public void onError(ServerException t) {
        if (resultsCallback.presenter.getView() != null) {
            resultsCallback.presenter.getView().handleErrorWithFlag(t, false);
        }
    }

    @Override
    public void onSuccess(ResponseBody signOutResponse) {
        // The raised count makes another 401 surface as an error instead of a further refresh.
        resultsCallback.presenter.retrySearch(resultsCallback.arriveDate, resultsCallback.departDate, resultsCallback.contractCode, resultsCallback.facilityId, resultsCallback.siteId, resultsCallback.retryCount + 1, resultsCallback.next);
    }
}
