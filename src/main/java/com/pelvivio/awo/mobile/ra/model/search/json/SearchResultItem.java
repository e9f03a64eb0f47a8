/*
 * Models one row of a search result: id, name, distance, type strings, availability and target
 * flags, plus an optional FacilityView with full details and a ProductGroupSummary. The fields are
 * independent, so a row's own flags and its details' flags are not kept in sync.
 */
package com.pelvivio.awo.mobile.ra.model.search.json;

import com.pelvivio.awo.mobile.ra.model.campsite.json.ProductGroupSummary;

public class SearchResultItem {
    private long id;
    private String name;
    private double proximity;
    private String type;
    /**
     * Separate from details.isAvailable(); neither value is copied into the other.
     */
    private boolean available;
    private String reservableType;
    /**
     * Defaults to false until setTargetItem runs.
     */
    private boolean targetItem;
    /**
     * Starts true, so a row counts as matching unless a caller explicitly sets it false; an item
     * built without that call is treated as matching.
     */
    private boolean matchingFilters = true;
    /**
     * Null unless setDetails is called; callers reading details fields need to handle that.
     */
    private FacilityView details;
    private ProductGroupSummary summary;

    public FacilityView getDetails() {
        return details;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getProximity() {
        return proximity;
    }

    public String getReservableType() {
        return reservableType;
    }

    public ProductGroupSummary getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isMatchingFilters() {
        return matchingFilters;
    }

    public boolean isTargetItem() {
        return targetItem;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDetails(FacilityView details) {
        this.details = details;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatchingFilters(boolean matchingFilters) {
        this.matchingFilters = matchingFilters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProximity(double proximity) {
        this.proximity = proximity;
    }

    public void setReservableType(String reservableType) {
        this.reservableType = reservableType;
    }

    public void setSummary(ProductGroupSummary summary) {
        this.summary = summary;
    }

    public void setTargetItem(boolean targetItem) {
        this.targetItem = targetItem;
    }

    public void setType(String type) {
        this.type = type;
    }

}
