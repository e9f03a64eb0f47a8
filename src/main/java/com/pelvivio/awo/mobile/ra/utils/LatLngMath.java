/*
 * Computes the point reached by travelling along a great circle from an origin at an initial
 * bearing, using spherical trigonometry on a sphere.
 */
package com.pelvivio.awo.mobile.ra.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class LatLngMath {

    public static LatLng destinationPoint(LatLng origin, double initialRadians, double initialBearingDegrees) {
        // Dividing by 6371009 gives the angular distance in radians used below; for example, an
        // input of 6371009 gives 1 radian.
        double distRadians = initialRadians / 6371009;
        double initialBearingRadians = Math.toRadians(initialBearingDegrees);

        double a1 = Math.toRadians(origin.getLatitude());
        double b1 = Math.toRadians(origin.getLongitude());

        double cosDist = Math.cos(distRadians);
        double sinDistCosA1 = Math.sin(distRadians) * Math.cos(a1);
        double sinA1 = Math.sin(a1);

        // The destination latitude comes from its sine, so asin keeps it within -90 to 90 degrees.
        double sin_a2 = cosDist * sinA1 + Math.cos(initialBearingRadians) * sinDistCosA1;
        double a2 = Math.asin(sin_a2);

        double y = sinDistCosA1 * Math.sin(initialBearingRadians);
        double x = cosDist - sinA1 * sin_a2;
        // The longitude is not wrapped, so the result can fall outside -180 to 180 degrees.
        double b2 = b1 + Math.atan2(y, x);
        return new LatLng(Math.toDegrees(a2), Math.toDegrees(b2));
    }
}
