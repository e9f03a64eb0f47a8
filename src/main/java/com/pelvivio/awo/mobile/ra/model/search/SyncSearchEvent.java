/*
 * Carries the outcome of one facility search: the location searched, the facility views found and
 * a total result count. Each field is set on its own through its setter, so a reader should not
 * assume the three agree with each other.
 */
package com.pelvivio.awo.mobile.ra.model.search;

import com.pelvivio.awo.mobile.ra.model.RALocation;
import com.pelvivio.awo.mobile.ra.model.search.json.FacilityView;

import java.util.List;

public class SyncSearchEvent {

    private RALocation searchLocation;
    private List<FacilityView> facilityList;
    /**
     * Stored as given and not derived from facilityList.size(); it stays 0 until setTotalResult
     * runs.
     */
    private int totalResult;

    public List<FacilityView> getFacilityList() {
        return facilityList;
    }

    public RALocation getSearchLocation() {
        return searchLocation;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setFacilityList(List<FacilityView> facilityList) {
        this.facilityList = facilityList;
    }

    public void setSearchLocation(RALocation searchLocation) {
        this.searchLocation = searchLocation;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }
}
