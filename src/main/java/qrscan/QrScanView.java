/*
 * Declares the calls the presenter makes on its screen: navigation to login and results, cart and
 * reload notices, and the dialog, loading and error members it needs. Alert and error actions take
 * a ForceUpdateDialog.RequestCallback, which the presenter supplies as lambdas or method
 * references.
 */
package qrscan;

import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import base.ErrorView;
import callback.ApiCallback;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import dialog.ForceUpdateDialog;

public interface QrScanView extends ErrorView {

    void reloadData();

    void showLogin();

    void showCartCleared();

    void showCampsiteResults(CampsiteResults results, FacilityDetail facility);

    void onCartConflictCancelled();

    // BaseActivity's own members, which the presenter calls on the screen.
    void showAlert(String title, String descriptions, ForceUpdateDialog.RequestCallback callback);

    void showLoading(boolean showCancel, ApiCallback callback);

    /**
     * Receives the search callback itself, whereas every showLoading call in the presenter passes
     * false and null.
     */
    void showLoadingWithCallback(ApiCallback callback);

    void dismissLoadingDialog();

    void handleError(ServerException exception, ForceUpdateDialog.RequestCallback callback);

    void handleErrorWithFlag(ServerException error, boolean flag);

    void handleServerError(ServerException exception);
}
