// Stand-in for Mapbox Navigation Native's loader (com.mapbox.navigator, native, not served): no native library can be
// had here, so nothing is loaded and the copied navigator classes' native methods stay unusable.
package com.mapbox.navigator;

public final class NavNativeStaticInitializer {
    private NavNativeStaticInitializer() {
    }

    public static void loadRequiredDependencies() {
    }
}
