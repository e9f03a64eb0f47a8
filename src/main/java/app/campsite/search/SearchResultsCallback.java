/*
 * Handles the results of a SearchPresenter search. An empty record list shows a retry dialog, with
 * a different message in self-registration mode. Otherwise it rebuilds the search criteria from
 * the request and the presenter's cached fields, and clears the stored child-site window. When the
 * first record carries a child-site restriction, it stores a new window and may take the primary
 * item and dates from it before calling onSearchCompleted. A first 401 triggers one session
 * refresh through SearchRetryCallback.
 */
package app.campsite.search;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.common.network.ServerException;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteDetails;
import com.pelvivio.awo.mobile.ra.model.campsite.json.CampsiteResults;
import com.pelvivio.awo.mobile.ra.model.campsite.json.ChildSiteRestriction;
import com.pelvivio.awo.mobile.ra.model.campsite.json.Product;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.pelvivio.awo.mobile.ra.utils.PrefsUtils;
import com.google.android.gms.common.util.CollectionUtils;

import callback.ApiCallback;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class SearchResultsCallback extends ApiCallback<CampsiteResults> {

    final SearchPresenter presenter;
    final String contractCode;
    final long facilityId;
    final long siteId;
    final int retryCount;
    final Date arriveDate;
    final Date departDate;
    final boolean next;

    SearchResultsCallback(SearchPresenter presenter, String contractCode, long facilityId, long siteId, Date arriveDate, Date departDate, boolean next, int retryCount) {
        this.presenter = presenter;
        this.contractCode = contractCode;
        this.facilityId = facilityId;
        this.siteId = siteId;
        this.arriveDate = arriveDate;
        this.departDate = departDate;
        this.next = next;
        this.retryCount = retryCount;
    }

    @Override
    public void onError(ServerException t) {
        //refresh token if 401 happened the first time
        if (401 == t.getCode() && retryCount < 1) {
            // Count 0 allows one refresh; the retried search carries 1, so a second 401 goes to
            // handleErrorWithFlag.
            presenter.service.refreshSession(new SearchRetryCallback(this));
        } else {
            if (presenter.getView() != null) {
                presenter.getView().handleErrorWithFlag(t, false);
            }
        }
    }

    @Override
    public void onSuccess(CampsiteResults results) {
        // Results are dropped if no view is bound.
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            String errMsg = presenter.getView().getContext().getString(R.string.general_error_prompt);
            List<Product<CampsiteDetails>> records = results.getRecords();
            // "Empty" covers both a null and an empty list; in that case the search is not
            // completed.
            if (CollectionUtils.isEmpty(records) || (CollectionUtils.isEmpty(records) && RAApplication.getInstance().selfRegMode)) {
                // Self-registration mode swaps the general error for the empty-results message.
                if (RAApplication.getInstance().selfRegMode) {
                    errMsg = presenter.getView().getContext().getString(R.string.search_results_empty_info);
                }
                AppUtils.showRetryDialog(presenter.getView(), errMsg);
            } else {
                SearchCriteria searchCriteria = new SearchCriteria();
                searchCriteria.setContractCode(contractCode);
                searchCriteria.setFacilityID(facilityId);
                searchCriteria.setSiteId(siteId);
                searchCriteria.setArriveDate(arriveDate);
                searchCriteria.setDepartDate(departDate);
                searchCriteria.setNext(next);
                // The cart-flow and related values come from the presenter, which holds those of
                // its latest searchWithCriteria.
                searchCriteria.setFromCartFlow(presenter.isFromCartFlow());
                searchCriteria.setParentSiteName(presenter.getParentSiteName());
                searchCriteria.setPrimRes(presenter.getPrimRes());
                searchCriteria.setShowSelSiteOnMap(presenter.isShowSelSiteOnMap());
                // Cleared first, so a window from an earlier search does not linger when the first
                // record has no restriction or no earliest arrival date.
                PrefsUtils.getInstance().remove("CHILD_SITE_START_DATE");
                PrefsUtils.getInstance().remove("CHILD_SITE_END_DATE");
                // Only the first record is inspected for a restriction.
                if (!CollectionUtils.isEmpty(records) && records.get(0) != null &&
                        records.get(0).getDetails() != null &&
                        records.get(0).getDetails().getChildSiteRestriction() != null) {
                    ChildSiteRestriction childSiteRestriction = records.get(0).getDetails().getChildSiteRestriction();
                    String earliestArrivalDate = childSiteRestriction.getEarliestArrivalDate();
                    if (StringUtils.isNotEmpty(earliestArrivalDate)) {
                        PrefsUtils.getInstance().putString("CHILD_SITE_START_DATE", earliestArrivalDate);
                        // The end date is the earliest arrival plus the maximum stay; for example,
                        // a maximum stay of 3 gives a date three days after the earliest arrival,
                        // formatted as ISO.
                        int numberOfDays = childSiteRestriction.getMaxLengthOfStay();
                        String chilSiteEndDate = AppUtils.formatIsoDate(
                                AppUtils.addDaysToParsedDate(earliestArrivalDate,
                                        "yyyy-MM-dd", numberOfDays));
                        PrefsUtils.getInstance().putString("CHILD_SITE_END_DATE", chilSiteEndDate);
                    }
                    // The primary item comes only from the restriction; without one, the criteria
                    // carry no primary item, even if the presenter cached one.
                    searchCriteria.setPrimItemID(childSiteRestriction.getPrimaryItemID());
                    // The restriction's dates are used only when the request had no dates at all
                    // and came from the cart flow.
                    if (arriveDate == null && departDate == null && presenter.isFromCartFlow()) {
                        searchCriteria.setArriveDate(AppUtils.parseDate(earliestArrivalDate, "yyyy-MM-dd"));
                        searchCriteria.setDepartDate(AppUtils.addDaysToParsedDate(earliestArrivalDate,
                                "yyyy-MM-dd", childSiteRestriction.getMaxLengthOfStay()));
                    }
                }
                presenter.getView().onSearchCompleted(searchCriteria, results);
            }
        }
    }
}
