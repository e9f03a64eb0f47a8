/*
 * Holds the list of CampgroundFeesSummaryItem rows. The setter stores the given list reference
 * without copying it.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import java.util.List;

public class CampgroundFeesSummary {

    private List<CampgroundFeesSummaryItem> items;

    public List<CampgroundFeesSummaryItem> getItems() {
        return items;
    }

    public void setItems(List<CampgroundFeesSummaryItem> items) {
        this.items = items;
    }
}
