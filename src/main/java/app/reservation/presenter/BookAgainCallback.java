/*
 * Handles the campsite search started by BookAgainController.bookAgain, carrying the reservation
 * and the dates that search used. A 401 starts a session refresh whose success repeats the search.
 * Other errors go to the view. Non-empty results become SearchCriteria marked as book-again and
 * are handed to the view.
 */
package app.reservation.presenter;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.reservation.ReservationItem;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.Date;

import callback.ApiCallback;

class BookAgainCallback extends ApiCallback<CampsiteResults> {
    final BookAgainController controller;
    final ReservationItem item;
    final Date arriveDate;
    final Date departDate;

    BookAgainCallback(BookAgainController controller, ReservationItem item, Date arriveDate, Date departDate) {
        this.controller = controller;
        this.item = item;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
    }

    @Override
    public void onError(ServerException error) {
        // The 401 branch needs no view, since it only calls the service; the view sees an error
        // only if the refresh itself fails.
        if (401 == error.getCode()) {
            controller.service.refreshSession(new ReauthRetryCallback(this));
        } else {
            if (controller.view != null) {
                controller.view.handleErrorWithFlag(error, false);
            }
        }
    }

    @Override
    public void onSuccess(CampsiteResults data) {
        if (controller.view != null) {
            controller.view.hideLoading();
            // An empty or null record list is shown as a network error rather than as an empty
            // result.
            if (CollectionUtils.isEmpty(data.getRecords())) {
                AppUtils.showNetworkError(controller.view);
            } else {
                SearchCriteria criteria = new SearchCriteria();
                criteria.setFromBookAgain(true);
                criteria.setContractCode(item.getContractCode());
                criteria.setFacilityID(item.getParkID());
                criteria.setSiteId(item.getSiteID());
                // These are the same dates the search ran with, so the criteria given to the view
                // match the results.
                criteria.setArriveDate(arriveDate);
                criteria.setDepartDate(departDate);
                controller.view.onAvailabilityResults(criteria, data);
            }
        }
    }
}
