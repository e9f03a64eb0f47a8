package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import model.EmptyResponse;
import network.ApiCallback;

/**
 * Refreshes the session after a 401, then repeats the search once with retryCount raised by one.
 */
class SearchRetryCallback extends ApiCallback<EmptyResponse> {
    final SearchResultsCallback resultsCallback;

    SearchRetryCallback(SearchResultsCallback resultsCallback) {
        this.resultsCallback = resultsCallback;
    }

    /**
     * If the refresh fails, the refresh error is shown and no search is retried.
     */
    @Override
    public void onError(ServerException t) {
        if (resultsCallback.presenter.getView() != null) {
            resultsCallback.presenter.getView().showError(t, false);
        }
    }

    @Override
    public void onSuccess(EmptyResponse signOutResponse) {
        resultsCallback.presenter.retrySearch(resultsCallback.arriveDate, resultsCallback.departDate, resultsCallback.contractCode, resultsCallback.facilityId, resultsCallback.siteId, resultsCallback.retryCount + 1, resultsCallback.next);
    }
}
