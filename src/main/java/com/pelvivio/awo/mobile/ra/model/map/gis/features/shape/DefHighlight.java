package com.pelvivio.awo.mobile.ra.model.map.gis.features.shape;

/**
 * Highlight style of a shape.
 */
public class DefHighlight {
}
