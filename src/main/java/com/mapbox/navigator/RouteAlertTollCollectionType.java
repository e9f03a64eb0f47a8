/*
 * Enumerates two toll-collection alert kinds, with no data or behaviour.
 */
package com.mapbox.navigator;

public enum RouteAlertTollCollectionType {
    KTOLL_BOOTH,
    KTOLL_GANTRY;
}
