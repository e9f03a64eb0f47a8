/*
 * Represents one amenity entry that Simple XML maps from four attributes of its element. Each
 * attribute is kept as a String and exposed through plain getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

import org.simpleframework.xml.Attribute;

public class AmenitiesAtSite {

    @Attribute
    private String amenityCode;

    @Attribute
    private String amenityDesc;

    @Attribute
    private String amenityDistanceCode;

    /**
     * Kept as the raw attribute text, so callers must parse it if they need a number.
     */
    @Attribute
    private String indexInFeet;

    public String getAmenityCode() {
        return this.amenityCode;
    }

    public String getAmenityDesc() {
        return this.amenityDesc;
    }

    public String getAmenityDistanceCode() {
        return this.amenityDistanceCode;
    }

    public String getIndexInFeet() {
        return this.indexInFeet;
    }

    public void setAmenityCode(final String amenityCode) {
        this.amenityCode = amenityCode;
    }

    public void setAmenityDesc(final String amenityDesc) {
        this.amenityDesc = amenityDesc;
    }

    public void setAmenityDistanceCode(final String amenityDistanceCode) {
        this.amenityDistanceCode = amenityDistanceCode;
    }

    public void setIndexInFeet(final String indexInFeet) {
        this.indexInFeet = indexInFeet;
    }

}
