/*
 * Two outcomes of a location request: a Location on success or an error message string.
 */
package location;

import android.location.Location;

/**
 * Receives the outcome of one location request of LocationService: a location, or an error text.
 */
public interface LocationCallback {
    void onLocationReceived(Location location);

    void onLocationError(String errorMsg);
}
