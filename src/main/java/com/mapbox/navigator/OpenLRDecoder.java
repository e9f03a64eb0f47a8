package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Point;

import java.util.List;

/**
 * Decoder for OpenLR location.
 *
 */
public class OpenLRDecoder {
    static {
        // Native libraries must be loaded before any native method of this class runs.
        NavNativeStaticInitializer.loadRequiredDependencies();
    }

    protected long peer;

    /**
     * Construct `OpenLRDecoder`
     * 
     * @param cache An instance of cache
     */
    public OpenLRDecoder(@NonNull CacheHandle cache) {
        // Native initialize fills peer for this instance.
        initialize(this, cache);
    }

    /**
     * Wraps a native object that already exists through its peer handle.
     */
    protected OpenLRDecoder(long peer) {
        this.peer = peer;
    }

    private native void initialize(OpenLRDecoder self, @NonNull CacheHandle cache);

    /**
     * Method to decode list of encoded OpenLR locations into list of `Location`
     * 
     * @param locations List of encoded OpenLR locations
     * @param tiles OpenLR standard
     * @param callback Will execute with a decoded location or an error for each input location
     */
    public native void decode(@NonNull List<String> locations, @NonNull Standard tiles, @NonNull DecodeCallback callback);

    /**
     * Method to decode list of points into list of OpenLR points
     * 
     * @param points List of points
     * @param radius Decoder radius
     * @param callback Will execute with decoded point locations info or an error for each input point
     */
    public native void decodePoints(@NonNull List<Point> points, double radius, @NonNull DecodePointsCallback callback);

    /**
     * Frees the native decoder behind peer.
     */
    @Override
    protected native void finalize() throws Throwable;
}
