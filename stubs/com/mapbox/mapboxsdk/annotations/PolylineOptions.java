// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): what a new polyline is made of.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public final class PolylineOptions {
    private final Polyline polyline = new Polyline();

    public PolylineOptions add(LatLng point) {
        polyline.addPoint(point);
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        for (LatLng point : points) polyline.addPoint(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) polyline.addPoint(point);
        return this;
    }

    public PolylineOptions color(int color) {
        polyline.setColor(color);
        return this;
    }

    public PolylineOptions width(float width) {
        polyline.setWidth(width);
        return this;
    }

    public PolylineOptions alpha(float alpha) {
        polyline.setAlpha(alpha);
        return this;
    }

    public List<LatLng> getPoints() {
        return polyline.getPoints();
    }

    public int getColor() {
        return polyline.getColor();
    }

    public float getWidth() {
        return polyline.getWidth();
    }

    public Polyline getPolyline() {
        return polyline;
    }
}
