// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): a change of the camera, worked out against a map.
package com.mapbox.mapboxsdk.camera;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
