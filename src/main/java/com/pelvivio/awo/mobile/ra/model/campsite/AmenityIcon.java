package com.pelvivio.awo.mobile.ra.model.campsite;

/**
 * An amenity icon of a site.
 */
public class AmenityIcon {
}
