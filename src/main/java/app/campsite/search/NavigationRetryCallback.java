/*
 * Completes the session refresh that NavigationResultsCallback starts. Success repeats the
 * navigator search with the same arguments and a retry count one higher. Failure shows the refresh
 * error on the navigator's view, if one is set.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import okhttp3.ResponseBody;
import callback.ApiCallback;

class NavigationRetryCallback extends ApiCallback<ResponseBody> {

    final NavigationResultsCallback resultsCallback;

    NavigationRetryCallback(NavigationResultsCallback resultsCallback) {
        this.resultsCallback = resultsCallback;
    }

    @Override
    public void onError(ServerException t) {
        if (resultsCallback.navigator.getView() != null) {
            resultsCallback.navigator.getView().handleErrorWithFlag(t, false);
        }
    }

    @Override
    public void onSuccess(ResponseBody signOutResponse) {
        // The response body is unused; the raised count prevents a second refresh.
        resultsCallback.navigator.retryResults(resultsCallback.siteId, resultsCallback.itemId, resultsCallback.contractCode, resultsCallback.facilityId, resultsCallback.arriveDate, resultsCallback.departDate, resultsCallback.retryCount + 1, resultsCallback.next);
    }
}
