// Stand-in for Mapbox Common's native loader (com.mapbox.common.core, part of the native Mapbox Common SDK, which
// can't run here): there is no native library to load, so nothing is loaded.
package com.mapbox.common.core;

public final class StaticInitializer {
    private StaticInitializer() {
    }

    public static void load_nativeLib_httpClient() {
    }
}
