/*
 * Immutable value record pairing an optional integer value with an optional description for
 * incident congestion; both fields may be null, and equals, hashCode and toString all go over the
 * same two fields in the same order.
 */
package com.mapbox.navigator;

import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

public final class RouteAlertIncidentCongestionInfo implements Serializable {
    @Nullable
    private final Integer value;
    @Nullable
    private final String description;

    public RouteAlertIncidentCongestionInfo(@Nullable Integer value, @Nullable String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps equals symmetric; null or an object of any other type is
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;
        RouteAlertIncidentCongestionInfo that = (RouteAlertIncidentCongestionInfo) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(description, that.description);
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public Integer getValue() {
        return value;
    }
    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal records hash equally, nulls
        // included.
        return Objects.hash(value, description);
    }

    @Override
    public String toString() {
        return "[" +
                "value: " + RecordUtils.fieldToString(value) + ", " +
                "description: " + RecordUtils.fieldToString(description) +
                "]";
    }
}
