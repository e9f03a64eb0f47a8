/*
 * Holds one page of a facility's campsite search: product records typed with campsite details, a
 * per-group summary, the results map and paging numbers. Only arrive, depart and next can be
 * changed after the object exists, and until the caller sets them they read null, null and false.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.ResultsControl;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;
import java.util.Date;
import java.util.List;

/**
 * One page of campsites of a facility, with the group summary, the facility map and paging; the dates and the next flag are set by the caller after the search.
 */
public class CampsiteResults {
    private List<Product<CampsiteDetails>> records;
    private ProductGroupSummary summary;
    private LocationMap resultsMap;
    private ResultsControl control;
    /**
     * Offset of this page's first record in the whole result, kept as given; it is not derived
     * from control's currentPage here.
     */
    private int startIndex;
    private int totalPages;
    private Date arrive;
    private Date depart;
    private boolean next;

    public List<Product<CampsiteDetails>> getRecords() {
        return records;
    }

    public ProductGroupSummary getSummary() {
        return summary;
    }

    public LocationMap getResultsMap() {
        return resultsMap;
    }

    public ResultsControl getControl() {
        return control;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Date getArrive() {
        return arrive;
    }

    public Date getDepart() {
        return depart;
    }

    public boolean isNext() {
        return next;
    }

    public void setArrive(Date arrive) {
        this.arrive = arrive;
    }

    public void setDepart(Date depart) {
        this.depart = depart;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
