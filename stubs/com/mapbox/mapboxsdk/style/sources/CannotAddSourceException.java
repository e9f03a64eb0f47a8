// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): thrown when a style already holds a source of that id.
package com.mapbox.mapboxsdk.style.sources;

public class CannotAddSourceException extends RuntimeException {
    public CannotAddSourceException(String message) {
        super(message);
    }
}
