/*
 * Holds a travel mode, a geometry encoding and a waypoint list in final fields and gives them
 * value semantics. Equals, hashCode and toString all work over the same three fields in the same
 * order, so two instances built from equal parts compare equal and hash alike.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Options for active guidance.
 */
public final class ActiveGuidanceOptions implements Serializable {
    @NonNull
    private final ActiveGuidanceMode mode;
    @NonNull
    private final ActiveGuidanceGeometryEncoding geometryEncoding;
    @NonNull
    private final List<Waypoint> waypoints;

    /**
     * Keeps the waypoint list reference as given, with no copy, so later changes to the caller's
     * list show up in getWaypoints, equals and hashCode.
     */
    public ActiveGuidanceOptions(@NonNull ActiveGuidanceMode mode,
                                 @NonNull ActiveGuidanceGeometryEncoding geometryEncoding,
                                 @NonNull List<Waypoint> waypoints) {
        this.mode = mode;
        this.geometryEncoding = geometryEncoding;
        this.waypoints = waypoints;
    }

    /**
     * The class is final, so the getClass check rejects null and every other type; the lists then
     * match only when List.equals finds equal waypoints in the same order.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ActiveGuidanceOptions that = (ActiveGuidanceOptions) o;
      if (!Objects.equals(mode, that.mode)) {
        return false;
      }
      if (!Objects.equals(geometryEncoding, that.geometryEncoding)) {
        return false;
      }
      return Objects.equals(waypoints, that.waypoints);
    }

    /**
     * The geometry encoding for active guidance trips. 
     */
    @NonNull
    public ActiveGuidanceGeometryEncoding getGeometryEncoding() {
      return geometryEncoding;
    }

    /**
     * The mode for active guidance trips. Supported modes are driving, walking, and cycling.
     */
    @NonNull
    public ActiveGuidanceMode getMode() {
      return mode;
    }

    /**
     * The waypoints for active guidance trips. 
     */
    @NonNull
    public List<Waypoint> getWaypoints() {
      return waypoints;
    }

    /**
     * Uses the same fields as equals, so equal options hash alike; changing the waypoint list
     * after putting the options in a hash set changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mode, geometryEncoding, waypoints);
    }

    @Override
    public String toString() {
        return "["
                + "mode: " + RecordUtils.fieldToString(this.mode) + ", "
                + "geometryEncoding: " + RecordUtils.fieldToString(this.geometryEncoding) + ", "
                + "waypoints: " + RecordUtils.fieldToString(this.waypoints)
                + "]";
    }
}
