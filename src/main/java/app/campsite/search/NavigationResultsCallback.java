/*
 * Receives results for a CampsiteNavigator search. On success it stamps the request's dates and
 * next flag onto the results before handing them to the view. A first 401 triggers one session
 * refresh through NavigationRetryCallback; other errors go to the view's error handler.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import callback.ApiCallback;

import java.util.Date;

class NavigationResultsCallback extends ApiCallback<CampsiteResults> {

    final CampsiteNavigator navigator;
    final Date arriveDate;
    final Date departDate;
    final int retryCount;
    final long siteId;
    final String itemId;
    final String contractCode;
    final long facilityId;
    final boolean next;


    NavigationResultsCallback(CampsiteNavigator navigator, Date arriveDate, Date departDate, boolean next, int retryCount, long siteId, String itemId, String contractCode, long facilityId) {
        this.navigator = navigator;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.next = next;
        this.retryCount = retryCount;
        this.siteId = siteId;
        this.itemId = itemId;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
    }

    @Override
    public void onError(ServerException t) {
        //refresh token if 401 happened the first time
        if (401 == t.getCode() && retryCount < 1) {
            // A first 401, with count 0, refreshes the session; the retry arrives with count 1, so
            // another 401 is shown as an error.
            navigator.service.refreshSession(new NavigationRetryCallback(this));
        } else {
            if (navigator.getView() != null) {
                navigator.getView().handleErrorWithFlag(t, false);

            }
        }
    }

    @Override
    public void onSuccess(CampsiteResults results) {
        if (navigator.getView() != null) {
            navigator.getView().hideLoading();
            // The request's dates and flag replace whatever the results held, so openResultsList
            // later copies the requested values into the event.
            results.setArrive(arriveDate);
            results.setDepart(departDate);
            results.setNext(next);
            navigator.getView().onResultsLoaded(results);
        }
    }
}
