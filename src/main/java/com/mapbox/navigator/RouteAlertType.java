/*
 * Enumerates the six route alert categories, with no attached data.
 */
package com.mapbox.navigator;

public enum RouteAlertType {
    KINCIDENT,
    KTOLL_COLLECTION_POINT,
    KBORDER_CROSSING,
    KTUNNEL_ENTRANCE,
    KRESTRICTED_AREA,
    KSERVICE_AREA;
}
