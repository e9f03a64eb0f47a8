package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

/**
 * Attribute block of a shape type.
 */
public class Attribute {
}
