/*
 * Holds a direction result as plain mutable fields: a status code and message, the routes, an
 * identifier string and the waypoints, each read and replaced through its own getter and setter
 * with no checks.
 */
package com.pelvivio.awo.mobile.ra.model.favorite.mapboxapi;

import java.util.List;

public class Direction {
    private String code;
    private String message;
    private List<Route> routes;
    private String uuid;
    private List<Waypoint> waypoints;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up here; it is
     * null until setRoutes is called.
     */
    public List<Route> getRoutes() {
        return routes;
    }

    public String getUuid() {
        return uuid;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }
}
