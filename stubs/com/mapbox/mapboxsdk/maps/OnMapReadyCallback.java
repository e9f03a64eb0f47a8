// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): told when the map can be used.
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapboxMap mapboxMap);
}
