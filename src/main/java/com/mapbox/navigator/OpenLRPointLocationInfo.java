/*
 * Pairs a decoded Location with a distance and gives the pair value semantics through equals,
 * hashCode and toString over both fields.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Result of OpenLR points decoding
 *
 */
public final class OpenLRPointLocationInfo implements Serializable {
    @NonNull
    private final Location location;
    private final double distance;

    public OpenLRPointLocationInfo(@NonNull Location location, double distance) {
        this.location = location;
        this.distance = distance;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      OpenLRPointLocationInfo that = (OpenLRPointLocationInfo) o;
      // Location declares no equals of its own, so this check passes only when both infos refer to
      // the same Location object.
      if (!Objects.equals(location, that.location)) {
        return false;
      }
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0; hashCode boxes
      // the distance, and Double.hashCode follows the same rule.
      return Double.compare(distance, that.distance) == 0;
    }

    /**
     * Distance
     */
    public double getDistance() {
      return distance;
    }

    /**
     * Decoded location
     */
    @NonNull
    public Location getLocation() {
      return location;
    }

    @Override
    public int hashCode() {
        return Objects.hash(location, distance);
    }

    @Override
    public String toString() {
        return "["
                + "location: " + RecordUtils.fieldToString(this.location) + ", "
                + "distance: " + RecordUtils.fieldToString(this.distance)
                + "]";
    }
}
