/*
 * Base presenter that runs a campsite availability search and routes its outcome to the host's
 * BaseActivity. The host is whatever attachView or attach received. getHostActivity resolves a
 * Fragment to its activity and yields null for any other kind of host, so every UI step quietly
 * does nothing without one. loadAvailability builds the SearchCriteria, shows the loading dialog
 * with the same callback the request uses, then starts the search; onDetach clears the host so
 * late answers are dropped.
 */
package availability;

import androidx.fragment.app.Fragment;

import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.common.ui.BaseActivity;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;

import java.util.Date;

import app.api.ReservationApi;
import callback.ApiCallback;

/**
 * Base of the presenters that can look up a facility's campsite availability. The attached view
 * (an activity or a fragment) is kept as host; the results go to its BaseActivity, which opens the
 * campsite screens.
 */
public class AvailabilityPresenter {

    protected ReservationApi api;

    /**
     * Typed as Object so both activities and fragments fit; it is only read through
     * getHostActivity.
     */
    protected Object host;

    public AvailabilityPresenter(ReservationApi api) {
        this.api = api;
    }

    public void attachView(Object view) {
        this.host = view;
    }

    public void attach(Object view) {
        attachView(view);
    }

    public void onDetach() {
        host = null;
    }

    /**
     * Searches the facility's campsites for the dates (siteId -1: any site) and hands the results
     * to the host's activity.
     */
    public void loadAvailability(String contractCode, long facilityId, int siteId, Date arriveDate, Date departDate) {
        final SearchCriteria criteria = new SearchCriteria();
        criteria.setContractCode(contractCode);
        criteria.setFacilityID(facilityId);
        criteria.setSiteId(siteId);
        criteria.setArriveDate(arriveDate);
        criteria.setDepartDate(departDate);
        criteria.setNext(false);

        ApiCallback<CampsiteResults> callback = new ApiCallback<CampsiteResults>() {
            @Override
            public void onSuccess(CampsiteResults results) {
                BaseActivity activity = getHostActivity();
                if (activity != null) {
                    activity.dismissLoadingDialog();
                    activity.onAvailabilityResults(criteria, results);
                }
            }

            @Override
            public void onError(ServerException error) {
                BaseActivity activity = getHostActivity();
                // On error only handleServerError is called; dismissLoadingDialog is not called
                // here.
                if (activity != null) {
                    activity.handleServerError(error);
                }
            }
        };
        // The dialog gets the very callback that goes with the request, so cancelling the dialog
        // can cancel that callback and suppress its onSuccess and onError.
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showLoadingWithCallback(callback);
        }
        api.searchCampsitesByCriteria(criteria, callback);
    }

    protected BaseActivity getHostActivity() {
        // A fragment without an activity yields null from getActivity(), which the instanceof
        // check below turns into a null result.
        Object owner = host instanceof Fragment ? ((Fragment) host).getActivity() : host;
        return owner instanceof BaseActivity ? (BaseActivity) owner : null;
    }
}
