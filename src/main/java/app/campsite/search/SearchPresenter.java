/*
 * Runs a campsite search from a SearchCriteria and reports through a SearchView.
 * searchWithCriteria stores the cart-flow flag, parent site name, primary item, primary
 * reservation and map flag in fields. performSearch then sends a freshly built criteria object.
 * SearchResultsCallback reads those fields back when it builds the criteria for the view, and on a
 * first 401 SearchRetryCallback calls retrySearch after a session refresh. setView must be called
 * first.
 */
package app.campsite.search;

import app.api.ReservationApi;
import view.SearchView;
import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;

import java.util.Date;

public class SearchPresenter {

    private SearchView view;
    /**
     * Package-visible so the callbacks can request a session refresh.
     */
    ReservationApi service;
    /**
     * These fields are shared by every search from this presenter; a later searchWithCriteria
     * overwrites them before an earlier callback reads them.
     */
    private boolean fromCartFlow;
    private String parentSiteName;
    private String primRes;
    private String primItemId;
    private boolean showSelSiteOnMap;

    public SearchPresenter(ReservationApi service) {
        this.service = service;
    }

    private void performSearch(final Date arriveDate, final Date departDate,
                               final String contractCode, final long facilityId, final long siteId,
                               final int retryCount, final boolean next) {
        SearchResultsCallback callback = new SearchResultsCallback(this, contractCode, facilityId, siteId, arriveDate, departDate, next,
                retryCount);
        // Throws if setView was not called first.
        view.showLoadingWithCallback(callback);
        SearchCriteria searchCriteria = new SearchCriteria();
        searchCriteria.setContractCode(contractCode);
        searchCriteria.setFacilityID(facilityId);
        searchCriteria.setSiteId(siteId);
        searchCriteria.setArriveDate(arriveDate);
        searchCriteria.setDepartDate(departDate);
        searchCriteria.setNext(next);
        searchCriteria.setPrimItemID(primItemId);
        searchCriteria.setPrimRes(primRes);
        searchCriteria.setShowSelSiteOnMap(showSelSiteOnMap);
        service.searchCampsitesByCriteria(
                searchCriteria,
                callback);
    }

    public void setView(SearchView view) {
        this.view = view;
    }

    public void reset() {
    }

    public void searchWithCriteria(Date arriveDate, Date departDate,
                                   SearchCriteria searchCriteria) {
        // Values cached here survive a retry, which passes on only dates, ids and the next flag.
        this.fromCartFlow = searchCriteria.isFromCartFlow();
        this.parentSiteName = searchCriteria.getParentSiteName();
        this.primItemId = searchCriteria.getPrimItemID();
        this.primRes = searchCriteria.getPrimRes();
        this.showSelSiteOnMap = searchCriteria.isShowSelSiteOnMap();
        performSearch(arriveDate, departDate, searchCriteria.getContractCode(),
                searchCriteria.getFacilityID(), searchCriteria.getSiteId(), 0, searchCriteria.isNext());
    }

    boolean isFromCartFlow() {
        return fromCartFlow;
    }

    SearchView getView() {
        return view;
    }

    String getParentSiteName() {
        return parentSiteName;
    }

    String getPrimRes() {
        return primRes;
    }

    boolean isShowSelSiteOnMap() {
        return showSelSiteOnMap;
    }

    /**
     * Reuses the fields cached by the last searchWithCriteria.
     */
    void retrySearch(Date arriveDate, Date departDate, String contractCode, long facilityId, long siteId,
                     int retryCount, boolean next) {
        performSearch(arriveDate, departDate, contractCode, facilityId, siteId, retryCount, next);
    }
}
