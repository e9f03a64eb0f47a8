// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): converts between screen pixels and positions with the
// Web Mercator projection (512-pixel tiles) around the current camera; tilt and bearing are not drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class Projection {
    static final double TILE_SIZE = 512.0;
    private static final double MAX_LAT = 85.051128779806;
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    static double projectX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double projectY(double latitude, double zoom) {
        double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double unprojectLongitude(double x, double zoom) {
        return x / worldSize(zoom) * 360.0 - 180.0;
    }

    static double unprojectLatitude(double y, double zoom) {
        double n = Math.PI - 2 * Math.PI * y / worldSize(zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * The camera's bearing and tilt are ignored here and in fromScreenLocation, so positions never
     * rotate or tilt on screen; the SDK's projection applies both.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double dx = projectX(location.getLongitude(), camera.zoom) - projectX(camera.target.getLongitude(), camera.zoom);
        double dy = projectY(location.getLatitude(), camera.zoom) - projectY(camera.target.getLatitude(), camera.zoom);
        return new PointF((float) (map.getWidth() / 2.0 + dx), (float) (map.getHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double x = projectX(camera.target.getLongitude(), camera.zoom) + point.x - map.getWidth() / 2.0;
        double y = projectY(camera.target.getLatitude(), camera.zoom) + point.y - map.getHeight() / 2.0;
        return new LatLng(Math.max(-90, Math.min(90, unprojectLatitude(y, camera.zoom))), unprojectLongitude(x, camera.zoom));
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137.0 / worldSize(map.getCameraPosition().zoom);
    }

    /** The part of the world that the map shows now. */
    public LatLngBounds getVisibleBounds() {
        LatLng northWest = fromScreenLocation(new PointF(0, 0));
        LatLng southEast = fromScreenLocation(new PointF(map.getWidth(), map.getHeight()));
        return LatLngBounds.from(northWest.getLatitude(), southEast.getLongitude(),
                southEast.getLatitude(), northWest.getLongitude());
    }
}
