/*
 * Java face of a native router: the static block loads native libraries before any native method
 * runs, and the public constructor passes this instance and a cache handle to native setup.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

public class Router {
    protected long peer;

    protected Router(long peer) {
        this.peer = peer;
    }

    static {
        // Load native library
        NavNativeStaticInitializer.loadRequiredDependencies();
    }

    public Router(@NonNull CacheHandle cache) {
        initialize(this, cache);
    }

    private native void initialize(Router self, @NonNull CacheHandle cache);

    protected native void finalize() throws Throwable;

    /**
     * Returns nothing, so any route result reaches the caller only through the callback.
     */
    public native void getRoute(@NonNull String rawRequest, @NonNull RouterCallback callback);

    public static native long unpackTiles(@NonNull String packedTilesPath, @NonNull String tilesPath);

    public static native long removeTiles(@NonNull String tilesPath, @NonNull Point ne, @NonNull Point sw);

}
