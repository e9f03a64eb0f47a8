/*
 * Mutable holder for a facility's affiliation: its numeric ID, a name, a URL and a list of
 * agencies.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

import java.util.List;

public class FacilityAffiliation {

    /**
     * Stored by reference as given; stays null until setAgencies is called.
     */
    private List<Agency> agencies;
    private long facilityID;
    private String name;
    private String url;

    public List<Agency> getAgencies() {
        return agencies;
    }

    public long getFacilityID() {
        return facilityID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setAgencies(List<Agency> agencies) {
        this.agencies = agencies;
    }

    public void setFacilityID(long facilityID) {
        this.facilityID = facilityID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
