/*
 * Subclasses implement onLocationChanged to receive Point updates; peer starts at zero, and
 * finalize is native.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

/**
 * A class to handle location updates.
 *
 */
public abstract class LocationObserver {
    private long peer = 0;

    @Override
    protected native void finalize() throws Throwable;

    public abstract void onLocationChanged(@NonNull Point point);
}
