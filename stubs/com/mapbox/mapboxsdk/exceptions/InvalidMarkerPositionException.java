// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): thrown when a marker is added without a position.
package com.mapbox.mapboxsdk.exceptions;

public class InvalidMarkerPositionException extends RuntimeException {
    public InvalidMarkerPositionException() {
        super("Adding an invalid Marker to a Map. Missing the required position field.");
    }
}
