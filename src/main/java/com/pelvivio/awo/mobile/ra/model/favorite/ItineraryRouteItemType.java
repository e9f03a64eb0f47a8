/*
 * The two kinds of entry in a route list: a location or a distance.
 */
package com.pelvivio.awo.mobile.ra.model.favorite;

public enum ItineraryRouteItemType {
    LOCATION,
    DISTANCE
}
