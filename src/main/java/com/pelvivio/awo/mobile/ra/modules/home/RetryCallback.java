/*
 * Completes the session refresh requested after a facility-detail call got a 401: on success it
 * repeats loadFacilityDetail with the original callback's stored arguments, and on failure it
 * reports the error to the view, if one is attached.
 */
package com.pelvivio.awo.mobile.ra.modules.home;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import callback.ApiCallback;

import okhttp3.ResponseBody;

class RetryCallback extends ApiCallback<ResponseBody> {
    final FacilityDetailCallback callback;

    RetryCallback(FacilityDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        callback.presenter.loadFacilityDetail(callback.contractCode, callback.facilityId, callback.position, callback.arriveDate, callback.departDate);
    }

    @Override
    public void onError(ServerException e) {
        if (HomePresenter.getView(callback.presenter) != null) {
            HomePresenter.getView(callback.presenter).handleServerException(e, false);
        }
    }
}
