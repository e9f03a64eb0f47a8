// Stand-in for a Mapbox Navigation Native record (com.mapbox.navigator, native, not served): a border crossing on
// the route (country codes on either side).
package com.mapbox.navigator;

import java.io.Serializable;

public final class RouteAlertBorderCrossingInfo implements Serializable {
    private final String from;
    private final String to;

    public RouteAlertBorderCrossingInfo(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
