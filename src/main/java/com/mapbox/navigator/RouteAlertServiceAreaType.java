/*
 * Enumerates two service-area alert kinds, with no data or behaviour.
 */
package com.mapbox.navigator;

public enum RouteAlertServiceAreaType {
    KREST_AREA,
    KSERVICE_AREA;
}
