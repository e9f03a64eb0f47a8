package qrscan;

import com.pelvivio.awo.mobile.ra.model.campground.json.FacilityDetail;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;

import base.ErrorView;

/**
 * View for the scan flow; every call here is made by QrScanPresenter after its network callbacks
 * finish.
 */
public interface QrScanView extends ErrorView {

    void reloadData();

    void showLogin();

    void showCartCleared();

    void showCampsiteResults(CampsiteResults results, FacilityDetail facility);

    void onCartConflictCancelled();
}
