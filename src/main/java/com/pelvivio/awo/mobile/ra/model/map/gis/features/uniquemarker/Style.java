package com.pelvivio.awo.mobile.ra.model.map.gis.features.uniquemarker;

/**
 * Style of a unique marker.
 */
public class Style {
}
