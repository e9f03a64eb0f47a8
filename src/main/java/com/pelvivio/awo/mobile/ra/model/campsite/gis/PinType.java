package com.pelvivio.awo.mobile.ra.model.campsite.gis;

/**
 * Pin style of a GIS map.
 */
public class PinType {
}
