/*
 * Describes the category of a related link: description, id, display order and page index. None of
 * them has a setter, so unset numbers read as 0.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilityRelatedLinkCategory {
    private String description;
    private long displayOrder;
    private long id;
    private long pageIndex;

    public String getDescription() {
        return this.description;
    }

    public long getDisplayOrder() {
        return this.displayOrder;
    }

    public long getId() {
        return this.id;
    }

    public long getPageIndex() {
        return this.pageIndex;
    }
}
