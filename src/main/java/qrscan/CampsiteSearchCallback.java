/*
 * Receives the result of a campsite search started by QrScanPresenter and hands it to the
 * presenter's current view. Its fields keep every argument of that search, so RetrySearchCallback
 * can send the same request again after a session refresh. A 401 on the first attempt triggers one
 * refresh. Any other failure, or a 401 on the repeated search, goes to the view's error handling
 * with a reload action.
 */
package qrscan;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import callback.ApiCallback;

import java.util.Date;

class CampsiteSearchCallback extends ApiCallback<CampsiteResults> {
    /**
     * RetrySearchCallback reads these fields directly. placeId and searchKey hold the search's
     * payId and sortBy arguments.
     */
    final QrScanPresenter presenter;
    final Date arrivalDate;
    final Date departureDate;
    final int retryCount;
    final String loopId;
    final long placeId;
    final String searchKey;
    final String contractCode;
    final long facilityId;

    CampsiteSearchCallback(QrScanPresenter presenter, Date arrivalDate, Date departureDate, int retryCount, String loopId, long placeId, String searchKey, String contractCode, long facilityId) {
        this.presenter = presenter;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
        this.retryCount = retryCount;
        this.loopId = loopId;
        this.placeId = placeId;
        this.searchKey = searchKey;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
    }

    @Override
    public void onSuccess(CampsiteResults campsiteResults) {
        if (QrScanPresenter.getView(presenter) != null) {
            QrScanPresenter.getView(presenter).dismissLoadingDialog();
            // The searched dates are stamped onto the results before display, and only while a
            // view is still attached.
            campsiteResults.setArrive(arrivalDate);
            campsiteResults.setDepart(departureDate);
            QrScanPresenter.getView(presenter).showCampsiteResults(campsiteResults, QrScanPresenter.getFacility(presenter));
        }
    }

    @Override
    public void onError(ServerException e) {
        // On an expired session, refresh it once and repeat the search
        if (401 == e.getCode() && retryCount < 1) {
            // The first search passes retryCount 0 and the repeat passes 1, so a second 401 goes
            // to handleError instead of refreshing again.
            QrScanPresenter.getApi(presenter).refreshSession(new RetrySearchCallback(this));
        } else {
            if (QrScanPresenter.getView(presenter) != null) {
                QrScanPresenter.getView(presenter).handleError(e, this::reloadData);
            }
        }
    }

    private void reloadData() {
        QrScanPresenter.getView(presenter).reloadData();
    }
}
