/*
 * Holds one entry of an amenity list as a name plus a flag that marks it as a header rather than
 * an item; there are no setters, so both are fixed at construction.
 */
package com.pelvivio.awo.mobile.ra.model.facility;

public class AmenityItem {

    private boolean header;
    private String name;

    public AmenityItem(boolean isHeader, String name) {

        this.header = isHeader;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isHeader()
    {
        return header;
    }
}
