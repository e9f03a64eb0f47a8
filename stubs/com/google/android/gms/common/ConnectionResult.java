// Stand-in for play-services-base (Google's Maven repository, not reachable; Play services can't run under
// Robolectric): the outcome of connecting to Google Play services.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    /**
     * Always false in this stub; the real class answers true when it carries a resolution intent.
     */
    public boolean hasResolution() {
        return false;
    }

    public String getErrorMessage() {
        return statusCode == SUCCESS ? null : "Google Play services error " + statusCode;
    }
}
