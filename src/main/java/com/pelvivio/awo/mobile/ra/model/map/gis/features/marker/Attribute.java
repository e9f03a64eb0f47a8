package com.pelvivio.awo.mobile.ra.model.map.gis.features.marker;

/**
 * Attribute block of the marker feature configuration.
 */
public class Attribute {
}
