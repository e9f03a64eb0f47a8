// Stand-in for a Mapbox Navigation Native record (com.mapbox.navigator, native, not served): a toll point.
package com.mapbox.navigator;

import java.io.Serializable;

public final class RouteAlertTollCollectionInfo implements Serializable {
    private final RouteAlertTollCollectionType type;

    public RouteAlertTollCollectionInfo(RouteAlertTollCollectionType type) {
        this.type = type;
    }

    public RouteAlertTollCollectionType getType() {
        return type;
    }
}
