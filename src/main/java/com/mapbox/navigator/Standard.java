/*
 * Enumerates two standard values; the enum holds no data or logic.
 */
package com.mapbox.navigator;

public enum Standard {
    KTOM_TOM,
    KTPEG;
}
