/*
 * Runs a campsite search at a facility using the home screen's stored filter, then opens the
 * results list. search and searchWithNext both start fetchResults with site 0, no item and a retry
 * count of 0. NavigationResultsCallback reports to the view, and on a first 401
 * NavigationRetryCallback calls retryResults after a session refresh. openResultsList copies the
 * dates and summary into the event, posts it sticky on EventBus and starts CampsiteListActivity.
 * setView must be called before searching, because fetchResults uses the view without a null
 * check.
 */
package app.campsite.search;

import android.content.Intent;

import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.campsite.CampsiteEvent;
import com.pelvivio.awo.mobile.ra.model.campsite.json.AvailabilitySupport;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummary;
import com.pelvivio.awo.mobile.ra.modules.HomeActivity;
import com.pelvivio.awo.mobile.ra.modules.campsite.view.CampsiteListActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;

import app.api.ReservationApi;
import view.CampsiteView;

import java.util.Date;
import java.util.Map;

/**
 * presenter class which dispatches results request with filter and passes on to campsite result activity
 * to populate list
 */
public class CampsiteNavigator {

    /**
     * The callbacks read this through getView; it stays null until setView is called.
     */
    private CampsiteView view;

    ReservationApi service;

    public CampsiteNavigator(ReservationApi service) {
        this.service = service;
    }

    public void reset() {

    }

    private void fetchResults(final long siteId, final String itemId, final String contractCode, final long facilityId, final Date arriveDate, final Date departDate, final int retryCount, boolean next) {
        NavigationResultsCallback callback = new NavigationResultsCallback(this, arriveDate, departDate, next,
                retryCount, siteId, itemId, contractCode, facilityId);
        // Loading is shown together with the callback, so the view holds the pending request while
        // it runs.
        view.showLoadingWithCallback(callback);
        // The filter comes from the static HomeActivity.searchFilter, not from the arguments;
        // "next" is then added on top, replacing any entry under that key.
        Map<String, String> filterParams = AppUtils.buildFilterParams(HomeActivity.searchFilter);
        filterParams.put("next", String.valueOf(next));
        // Page 0 is always requested from this path.
        service.searchCampsitesAt(contractCode, facilityId, siteId, arriveDate, departDate, 0, filterParams, callback);
    }

    public void setView(CampsiteView view) {
        this.view = view;
    }

    public void openResultsList(CampsiteResults results, CampsiteEvent event) {
        // Stays false unless results, summary and availability support all exist, notifications
        // are available and the quota is not exceeded.
        boolean showNotification = false;
        if (results != null) {
            // Both the initial and the current dates are set to the results' dates, which
            // NavigationResultsCallback stamped from the request.
            event.setInitArriveDate(results.getArrive());
            event.setInitDepartDate(results.getDepart());
            event.setArriveDate(results.getArrive());
            event.setDepartDate(results.getDepart());
            event.setNext(results.isNext());
            ProductGroupSummary summary = results.getSummary();
            event.setResults(results);
            if (summary != null) {
                event.setSummary(summary);
                AvailabilitySupport support = summary.getAvailabilitySupport();
                if (support != null) {
                    boolean isNotifAvail = support.isAvailabNotifDisponible();
                    boolean isQuotaExceeded = support.isAvailabNotifQuotaExceeded();
                    if (isNotifAvail && !isQuotaExceeded) {
                        showNotification = true;
                    }
                }
            }
        }
        // Posted sticky so the list activity can still receive the event after it starts; it is
        // posted even when results is null.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
        RAApplication.getInstance().setSelfRegMode(false);
        // Needs a view; this throws if setView was never called.
        Intent intent = new Intent(view.getContext(), CampsiteListActivity.class);
        intent.putExtra("enableNotification", showNotification);
        intent.putExtra("CAMPSITE_FILTER_SOURCE_SCAN_KEY", 2);
        view.startActivity(intent);
    }

    public void search(String contractCode, long facilityId, Date arriveDate, Date departDate) {
        fetchResults(0, null, contractCode, facilityId, arriveDate, departDate, 0, false);
    }

    public void searchWithNext(String contractCode, long facilityId, Date arriveDate, Date departDate,
                               boolean next) {
        fetchResults(0, null, contractCode, facilityId, arriveDate, departDate, 0, next);
    }

    CampsiteView getView() {
        return view;
    }

    void retryResults(long siteId, String itemId, String contractCode, long facilityId, Date arriveDate,
                      Date departDate, int retryCount, boolean next) {
        fetchResults(siteId, itemId, contractCode, facilityId, arriveDate, departDate, retryCount, next);
    }
}
