/*
 * Builds Mapbox telemetry LocationEvents from Android Locations. Latitude and longitude are
 * truncated to seven decimals and the longitude is wrapped into [-180, 180). Altitude and accuracy
 * are rounded to whole numbers and set only when the Location reports them.
 */
package app.location;

import android.location.Location;

import com.mapbox.android.telemetry.LocationEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LocationEventFactory {

    private static void applyAccuracy(Location location, LocationEvent locationEvent) {
        if (location.hasAccuracy()) {
            locationEvent.setAccuracy((float) Math.round(location.getAccuracy()));
        }
    }

    private static void applyAltitude(Location location, LocationEvent locationEvent) {
        if (location.hasAltitude()) {
            locationEvent.setAltitude((double) Math.round(location.getAltitude()));
        }
    }

    private static LocationEvent createEvent(Location location, String eventName, String userId) {
        double latitude = roundToSevenDecimals(location.getLatitude());
        double longitude = roundToSevenDecimals(location.getLongitude());
        // Normalization runs after truncation, so a wrapped value such as 190.0 becomes -170.0,
        // which keeps its digits.
        longitude = normalizeLongitude(longitude);
        LocationEvent locationEvent = new LocationEvent(userId, latitude, longitude, eventName);
        applyAltitude(location, locationEvent);
        applyAccuracy(location, locationEvent);
        return locationEvent;
    }

    public static LocationEvent create(Location location, String eventName, String userId) {
        return createEvent(location, eventName, userId);
    }

    /**
     * RoundingMode.DOWN truncates toward zero on the exact binary value of the double: 12.34567891
     * becomes 12.3456789 and -12.34567891 becomes -12.3456789.
     */
    private static double roundToSevenDecimals(double value) {
        return new BigDecimal(value)
                .setScale(7, RoundingMode.DOWN)
                .doubleValue();
    }

    private static double normalizeLongitude(double longitude) {
        // Values already in range are returned unchanged, so 180.0 stays 180.0 even though the
        // wrap would map it to -180.0.
        if (longitude < -180.0D || longitude > 180.0D) {
            longitude = wrapValue(longitude, -180.0D, 180.0D);
        }
        return longitude;
    }

    // Wraps the value into the range starting at lowerBound with the width of the bounds.
    private static double wrapValue(double value, double lowerBound, double upperBound) {
        double width = upperBound - lowerBound;
        // Adding width before the second modulo turns Java's negative remainders positive. For
        // 190: (370 % 360 + 360) % 360 - 180 = -170. For -190: (-10 + 360) % 360 - 180 = 170.
        return ((value - lowerBound) % width + width) % width + lowerBound;
    }
}
