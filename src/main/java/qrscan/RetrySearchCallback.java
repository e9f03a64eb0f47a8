/*
 * Handles the session refresh that CampsiteSearchCallback starts after a 401. On success it
 * repeats the search with the saved arguments and retryCount plus one, which prevents any further
 * refresh. On failure it reports the error to an attached view through handleErrorWithFlag, with
 * the flag set to false.
 */
package qrscan;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;

import callback.ApiCallback;

import okhttp3.ResponseBody;

class RetrySearchCallback extends ApiCallback<ResponseBody> {
    final CampsiteSearchCallback campsiteCallback;

    RetrySearchCallback(CampsiteSearchCallback campsiteCallback) {
        this.campsiteCallback = campsiteCallback;
    }

    @Override
    public void onSuccess(ResponseBody result) {
        QrScanPresenter.searchCampsitesFor(campsiteCallback.presenter, campsiteCallback.loopId, campsiteCallback.placeId, campsiteCallback.searchKey, campsiteCallback.contractCode, campsiteCallback.facilityId, campsiteCallback.arrivalDate, campsiteCallback.departureDate, campsiteCallback.retryCount + 1);
    }

    @Override
    public void onError(ServerException error) {
        if (QrScanPresenter.getView(campsiteCallback.presenter) != null) {
            QrScanPresenter.getView(campsiteCallback.presenter).handleErrorWithFlag(error, false);
        }
    }
}
