/*
 * Holds only a message string, which reads null when absent.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * Error body of the Mapbox directions service.
 */
public class MapboxError {
    private String message;

    public String getMessage() {
        return message;
    }
}
