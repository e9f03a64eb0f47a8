/*
 * Names the three layer kinds that a LayerStyle can carry; LayerStyle.equals compares them by
 * identity.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

public enum LayerType {
    MARKER,
    SITE,
    SHAPE
}
