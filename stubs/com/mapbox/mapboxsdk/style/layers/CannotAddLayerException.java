// Stand-in for the Mapbox Maps SDK 9 (mapbox-android-sdk): thrown when a style already holds a layer of that id.
package com.mapbox.mapboxsdk.style.layers;

public class CannotAddLayerException extends RuntimeException {
    public CannotAddLayerException(String message) {
        super(message);
    }
}
