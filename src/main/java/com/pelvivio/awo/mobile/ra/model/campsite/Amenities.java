/*
 * Holds the amenity entries that Simple XML reads for an element, as a plain list of
 * AmenitiesAtSite.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Amenities {


    /**
     * inline=true reads the repeated child elements with no wrapper element, and required=false
     * leaves the list null when none appear.
     */
    @ElementList(inline=true, required=false)
    List<AmenitiesAtSite> amenitiesAtSite;


    public List<AmenitiesAtSite> getAmenitiesAtSite() {
        return amenitiesAtSite;
    }

    public void setAmenitiesAtSite(List<AmenitiesAtSite> amenitiesAtSite) {
        this.amenitiesAtSite = amenitiesAtSite;
    }
}
