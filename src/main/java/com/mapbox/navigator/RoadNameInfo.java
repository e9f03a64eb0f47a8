/*
 * Pairs a road name with a shield flag as a value object; equals, hashCode and toString cover both
 * fields, and ElectronicHorizonEdge keeps a list of these as its names.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Road Name Info
 *
 */
public final class RoadNameInfo implements Serializable {
    @NonNull
    private final String name;
    private final boolean shielded;

    public RoadNameInfo(@NonNull String name, boolean shielded) {
        this.name = name;
        this.shielded = shielded;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      RoadNameInfo that = (RoadNameInfo) o;
      // Objects.equals accepts a null name on either side without throwing, even though the field
      // is annotated NonNull.
      if (!Objects.equals(name, that.name)) {
        return false;
      }
      return shielded == that.shielded;
    }

    /**
     * Road name.
     */
    @NonNull
    public String getName() {
      return name;
    }

    /**
     * If the road name contains shield
     */
    public boolean getShielded() {
      return shielded;
    }

    /**
     * Hashes the same two fields that equals compares, so names equal in text and shield flag hash
     * alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, shielded);
    }

    @Override
    public String toString() {
        return "["
                + "name: " + RecordUtils.fieldToString(this.name) + ", "
                + "shielded: " + RecordUtils.fieldToString(this.shielded)
                + "]";
    }
}
