// Stand-in for a Mapbox Navigation Native record (com.mapbox.navigator, native, not served): a rest or service area.
package com.mapbox.navigator;

import java.io.Serializable;

public final class RouteAlertServiceAreaInfo implements Serializable {
    private final RouteAlertServiceAreaType type;

    public RouteAlertServiceAreaInfo(RouteAlertServiceAreaType type) {
        this.type = type;
    }

    public RouteAlertServiceAreaType getType() {
        return type;
    }
}
