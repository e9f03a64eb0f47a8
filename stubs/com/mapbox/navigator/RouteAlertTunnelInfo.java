// Stand-in for a Mapbox Navigation Native record (com.mapbox.navigator, native, not served): a tunnel on the route.
package com.mapbox.navigator;

import java.io.Serializable;

public final class RouteAlertTunnelInfo implements Serializable {
    private final String name;

    public RouteAlertTunnelInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
