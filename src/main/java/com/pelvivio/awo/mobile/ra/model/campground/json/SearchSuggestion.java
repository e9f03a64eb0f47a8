/*
 * Read-only holder of one suggestion's FacilityMatch, which is null when not set.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

/**
 * One search suggestion: the facility it matches.
 */
public class SearchSuggestion {
    private FacilityMatch facilityMatch;

    public FacilityMatch getFacilityMatch() {
        return facilityMatch;
    }
}
