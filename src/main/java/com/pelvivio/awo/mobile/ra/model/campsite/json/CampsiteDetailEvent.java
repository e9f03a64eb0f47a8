/*
 * Bundles search criteria, a list of Product records that each wrap CampsiteDetails, and a
 * LocationMap of results. All three start null, since the constructor sets nothing.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.SearchCriteria;
import com.pelvivio.awo.mobile.ra.model.map.LocationMap;

import java.util.List;

public class CampsiteDetailEvent
{

    /**
     * Package-private fields, so other classes in this package can read or assign them directly
     * without going through the setters.
     */
    SearchCriteria criteria;

    List<Product<CampsiteDetails>> records;

    LocationMap resultsMap;

    public CampsiteDetailEvent()
    {}

    public SearchCriteria getCriteria()
    {
        return criteria;
    }

    public List<Product<CampsiteDetails>> getRecords()
    {
        return records;
    }

    public LocationMap getResultsMap()
    {
        return resultsMap;
    }

    public void setCriteria( SearchCriteria criteria )
    {
        this.criteria = criteria;
    }

    public void setRecords( List<Product<CampsiteDetails>> records )
    {
        // Stores the caller's list itself rather than a copy.
        this.records = records;
    }

    public void setResultsMap( LocationMap resultsMap )
    {
        this.resultsMap = resultsMap;
    }
}
