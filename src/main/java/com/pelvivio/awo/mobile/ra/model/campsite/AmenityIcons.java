/*
 * Wraps a list of AmenityIcon entries that Simple XML reads.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class AmenityIcons {
    
    /**
     * Inline, with required left at its default of true, unlike Amenities.
     */
    @ElementList(inline=true)
    List<AmenityIcon> amenityIcon;

    public List<AmenityIcon> getAmenityIcon() {
        return amenityIcon;
    }

    public void setAmenityIcon(final List<AmenityIcon> amenityIcon) {
        this.amenityIcon = amenityIcon;
    }

}
