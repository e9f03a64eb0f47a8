/*
 * Handles the response to one facility-detail request made by HomePresenter.loadFacilityDetail,
 * and holds the list position, stay dates, contract code and facility id needed to finish that
 * request or make it again. On success it writes the position and dates onto the detail, records a
 * favorite, posts the detail as a sticky event and tells the view to open it. A 401 error starts a
 * session refresh, and its RetryCallback reads these fields to repeat the same request.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.favorite.FacilityKey;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;

import favorite.FavoriteManager;

import java.util.Date;

class FacilityDetailCallback extends ApiCallback<FacilityDetail> {

    /**
     * These fields are kept so that RetryCallback can call loadFacilityDetail again with the same
     * arguments after a session refresh.
     */
    final int position;
    final Date arriveDate;
    final Date departDate;
    final String contractCode;
    final long facilityId;
    final HomePresenter presenter;

    FacilityDetailCallback(HomePresenter presenter, int position, Date arriveDate, Date departDate, String contractCode, long facilityId) {
        this.presenter = presenter;
        this.position = position;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
    }

    @Override
    public void onSuccess(FacilityDetail result) {
        // Once the presenter has no view, nothing is shown and the detail is not posted.
        if (HomePresenter.getView(presenter) != null) {
            HomePresenter.getView(presenter).dismissLoadingDialog();
            if (result != null) {
                result.setPosition(position);

                // Only details marked as favorite add a key here; nothing is removed for details
                // that are not favorites.
                if (result.isFavorite()) {
                    FavoriteManager.getInstance().addFacilityKey(new FacilityKey(result.getContrCode(), result.getId()));
                }

                result.setArriveDate(arriveDate);
                result.setDepartDate(departDate);
                // A sticky post keeps the detail in EventBus, so subscribers that register after
                // this call still receive it.
                EventBus.getDefault().postSticky(result);
                HomePresenter.getView(presenter).showFacilityDetail(false);
            } else {
                ServerException e = new ServerException(204);
                HomePresenter.getView(presenter).handleServerError(e);
            }
        }
    }

    @Override
    public void onError(ServerException serverException) {
        // Any code other than 401 goes straight to the view's error handling, with no retry.
        if (401 == serverException.getCode()) {
            HomePresenter.getApiService(presenter).refreshSession(new RetryCallback(this));
        } else {
            if (HomePresenter.getView(presenter) != null) {
                HomePresenter.getView(presenter).handleServerException(serverException, false);
            }
        }
    }
}
