// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): builds camera updates; bounds are fitted to the map's
// size with the Web Mercator projection of the stand-in's Projection.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> merge(map.getCameraPosition(), cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(latLng, -1, -1, -1));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(latLng, zoom, -1, -1));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return map -> {
            CameraPosition fitted = map.getCameraForLatLngBounds(bounds,
                    new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
            return merge(map.getCameraPosition(), fitted);
        };
    }

    public static CameraUpdate zoomTo(double zoom) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(null, zoom, -1, -1));
    }

    public static CameraUpdate zoomBy(double amount) {
        return map -> merge(map.getCameraPosition(),
                new CameraPosition(null, map.getCameraPosition().zoom + amount, -1, -1));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static CameraUpdate tiltTo(double tilt) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(null, -1, tilt, -1));
    }

    public static CameraUpdate bearingTo(double bearing) {
        return map -> merge(map.getCameraPosition(), new CameraPosition(null, -1, -1, bearing));
    }

    /** Fields left unset (null target, negative numbers) keep the current camera's values. */
    private static CameraPosition merge(CameraPosition current, CameraPosition update) {
        return new CameraPosition(
                update.target != null ? update.target : current.target,
                update.zoom >= 0 ? update.zoom : current.zoom,
                update.tilt >= 0 ? update.tilt : current.tilt,
                update.bearing >= 0 ? update.bearing : current.bearing);
    }
}
