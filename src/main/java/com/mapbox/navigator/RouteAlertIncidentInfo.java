/*
 * Immutable record describing one route incident, with required identity, type, lane and code data
 * plus optional times, texts and congestion details. The constructor stores each argument as given
 * and the getters return those stored references. equals, hashCode and toString each walk all
 * fourteen fields in declaration order, so two records agree only when every field agrees.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class RouteAlertIncidentInfo implements Serializable {
    @NonNull
    private final String id;
    @NonNull
    private final RouteAlertIncidentType type;
    @Nullable
    private final Date startTime;
    @Nullable
    private final Date endTime;
    @Nullable
    private final Date creationTime;
    @Nullable
    private final String iso_3166_1_alpha2;
    /**
     * Holds the caller's list reference, and the getter returns that same list, so later changes
     * made through either side show up in equals, hashCode and toString.
     */
    @NonNull
    private final List<String> lanesBlocked;
    /**
     * Primitive, so unlike the other fields it is compared with == and boxed by Objects.hash.
     */
    private final boolean closed;
    @Nullable
    private final RouteAlertIncidentCongestionInfo congestion;
    @Nullable
    private final String impact;
    @Nullable
    private final String description;
    @Nullable
    private final String subType;
    @Nullable
    private final String subTypeDescription;
    /**
     * Held the same way as lanesBlocked; list equality is element by element in order, so codes
     * [1, 2] and [2, 1] make unequal records.
     */
    @NonNull
    private final List<Integer> alertcCodes;

    /**
     * Takes the fourteen values positionally in field order; several adjacent parameters share the
     * Date or String type, so swapped arguments still compile but build a different record.
     */
    public RouteAlertIncidentInfo(@NonNull String id, @NonNull RouteAlertIncidentType type, @Nullable Date startTime, @Nullable Date endTime, @Nullable Date creationTime, @Nullable String iso_3166_1_alpha2, @NonNull List<String> lanesBlocked, boolean closed, @Nullable RouteAlertIncidentCongestionInfo congestion, @Nullable String impact, @Nullable String description, @Nullable String subType, @Nullable String subTypeDescription, @NonNull List<Integer> alertcCodes) {
        this.id = id;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.creationTime = creationTime;
        this.iso_3166_1_alpha2 = iso_3166_1_alpha2;
        this.lanesBlocked = lanesBlocked;
        this.closed = closed;
        this.congestion = congestion;
        this.impact = impact;
        this.description = description;
        this.subType = subType;
        this.subTypeDescription = subTypeDescription;
        this.alertcCodes = alertcCodes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Since the class is final, this matches an instanceof test but also rejects null.
        if (o == null || getClass() != o.getClass()) return false;
        RouteAlertIncidentInfo that = (RouteAlertIncidentInfo) o;
        // Nullable fields go through Objects.equals, so two nulls match; Dates compare by instant.
        // Example: records differing only in closed, true versus false, are unequal.
        return Objects.equals(id, that.id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(startTime, that.startTime) &&
                Objects.equals(endTime, that.endTime) &&
                Objects.equals(creationTime, that.creationTime) &&
                Objects.equals(iso_3166_1_alpha2, that.iso_3166_1_alpha2) &&
                Objects.equals(lanesBlocked, that.lanesBlocked) &&
                closed == that.closed &&
                Objects.equals(congestion, that.congestion) &&
                Objects.equals(impact, that.impact) &&
                Objects.equals(description, that.description) &&
                Objects.equals(subType, that.subType) &&
                Objects.equals(subTypeDescription, that.subTypeDescription) &&
                Objects.equals(alertcCodes, that.alertcCodes);
    }

    @NonNull
    public List<Integer> getAlertcCodes() {
        return alertcCodes;
    }

    /**
     * Returns the primitive flag, so unlike the reference getters it can never yield null.
     */
    public boolean getClosed() {
        return closed;
    }

    @Nullable
    public RouteAlertIncidentCongestionInfo getCongestion() {
        return congestion;
    }

    @Nullable
    public Date getCreationTime() {
        return creationTime;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public Date getEndTime() {
        return endTime;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getImpact() {
        return impact;
    }

    @Nullable
    public String getIso_3166_1_alpha2() {
        return iso_3166_1_alpha2;
    }

    @NonNull
    public List<String> getLanesBlocked() {
        return lanesBlocked;
    }

    @Nullable
    public Date getStartTime() {
        return startTime;
    }

    @Nullable
    public String getSubType() {
        return subType;
    }

    @Nullable
    public String getSubTypeDescription() {
        return subTypeDescription;
    }

    @NonNull
    public RouteAlertIncidentType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal records hash equally; Dates and lists hash by
        // content, so mutating a stored Date or list after putting the record in a hash set
        // changes its hash.
        return Objects.hash(id, type, startTime, endTime, creationTime, iso_3166_1_alpha2, lanesBlocked, closed, congestion, impact, description, subType, subTypeDescription, alertcCodes);
    }

    @Override
    public String toString() {
        // Emits bracketed name: value pairs in declaration order, separated by commas, each value
        // rendered through RecordUtils.fieldToString.
        return "[" +
                "id: " + RecordUtils.fieldToString(id) + ", " +
                "type: " + RecordUtils.fieldToString(type) + ", " +
                "startTime: " + RecordUtils.fieldToString(startTime) + ", " +
                "endTime: " + RecordUtils.fieldToString(endTime) + ", " +
                "creationTime: " + RecordUtils.fieldToString(creationTime) + ", " +
                "iso_3166_1_alpha2: " + RecordUtils.fieldToString(iso_3166_1_alpha2) + ", " +
                "lanesBlocked: " + RecordUtils.fieldToString(lanesBlocked) + ", " +
                "closed: " + RecordUtils.fieldToString(closed) + ", " +
                "congestion: " + RecordUtils.fieldToString(congestion) + ", " +
                "impact: " + RecordUtils.fieldToString(impact) + ", " +
                "description: " + RecordUtils.fieldToString(description) + ", " +
                "subType: " + RecordUtils.fieldToString(subType) + ", " +
                "subTypeDescription: " + RecordUtils.fieldToString(subTypeDescription) + ", " +
                "alertcCodes: " + RecordUtils.fieldToString(alertcCodes) +
                "]";
    }
}
