// Stand-in for a Mapbox Navigation Native type (com.mapbox.navigator, native, not served): a handle on the native
// tile cache; there is no native cache here.
package com.mapbox.navigator;

public final class CacheHandle {
    protected long peer;
}
