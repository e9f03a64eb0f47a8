// Stand-in for a Mapbox Common native record (com.mapbox.common, not served): an offline-data error.
package com.mapbox.common;

public final class OfflineDataError {
    private final OfflineDataErrorCode code;
    private final String message;

    public OfflineDataError(OfflineDataErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public OfflineDataErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
