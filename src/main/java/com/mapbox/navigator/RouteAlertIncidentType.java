/*
 * Enumerates the incident categories that an incident record's type field takes, with no behaviour
 * of its own.
 */
package com.mapbox.navigator;

public enum RouteAlertIncidentType {
    KACCIDENT,
    KCONGESTION,
    KCONSTRUCTION,
    KDISABLED_VEHICLE,
    KLANE_RESTRICTION,
    KMASS_TRANSIT,
    KMISCELLANEOUS,
    KOTHER_NEWS,
    KPLANNED_EVENT,
    KROAD_CLOSURE,
    KROAD_HAZARD,
    KWEATHER;
}
