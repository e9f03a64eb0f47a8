/*
 * Describes a related link for a facility: its label, title, URL, owning agency and location,
 * state code, category and display order. Setters are absent and nothing here assigns a field, so
 * every getter returns null or 0 unless the fields are set by reflection.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class FacilityRelatedLink {
    private long agencyId;
    private FacilityRelatedLinkCategory category;
    /**
     * Only a value; nothing here sorts links by it, so a caller that wants them in display order
     * must sort the list itself.
     */
    private long displayOrder;
    private long id;
    private String linkLabel;
    private String linkTitle;
    private String linkURL;
    private long locationId;
    private String stateCode;

    public long getAgencyId() {
        return this.agencyId;
    }

    public FacilityRelatedLinkCategory getCategory() {
        return this.category;
    }

    public long getDisplayOrder() {
        return this.displayOrder;
    }

    public long getId() {
        return this.id;
    }

    public String getLinkLabel() {
        return this.linkLabel;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public String getLinkURL() {
        return this.linkURL;
    }

    public long getLocationId() {
        return this.locationId;
    }

    public String getStateCode() {
        return this.stateCode;
    }
}
