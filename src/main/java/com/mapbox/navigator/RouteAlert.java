/*
 * Describes one alert segment along a route: its type, the distance to it, an optional length, its
 * start and end given both as coordinates and as geometry indices, and five optional detail
 * records. The constructor sets all twelve final fields. Equals, hashCode and toString each cover
 * all twelve in declaration order, so two alerts are equal only when every field matches.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.geojson.Point;

import java.io.Serializable;
import java.util.Objects;

/**
 * Represents an alert segment in the route
 *
 */
public final class RouteAlert implements Serializable {
    @NonNull
    private final RouteAlertType type;
    /**
     * A primitive, so it always has a value; length below is a boxed Double and may be null.
     */
    private final double distance;
    @Nullable
    private final Double length;
    @NonNull
    private final Point beginCoordinate;
    /**
     * Plain ints; nothing in this class checks that the begin index is at most the end index or
     * that either lies inside the route geometry.
     */
    private final int beginGeometryIndex;
    @NonNull
    private final Point endCoordinate;
    private final int endGeometryIndex;
    /**
     * Each detail record may be null, and the constructor checks none of them against type, so any
     * number of them may be set.
     */
    @Nullable
    private final RouteAlertIncidentInfo incidentInfo;
    @Nullable
    private final RouteAlertTunnelInfo tunnelInfo;
    @Nullable
    private final RouteAlertBorderCrossingInfo borderCrossingInfo;
    @Nullable
    private final RouteAlertTollCollectionInfo tollCollectionInfo;
    @Nullable
    private final RouteAlertServiceAreaInfo serviceAreaInfo;

    /**
     * Assigns every argument directly, with no validation or copying; NonNull is only an
     * annotation here, so nothing rejects a null type or coordinate.
     */
    public RouteAlert(@NonNull RouteAlertType type, double distance, @Nullable Double length,
                      @NonNull Point beginCoordinate, int beginGeometryIndex, @NonNull Point endCoordinate,
                      int endGeometryIndex, @Nullable RouteAlertIncidentInfo incidentInfo,
                      @Nullable RouteAlertTunnelInfo tunnelInfo,
                      @Nullable RouteAlertBorderCrossingInfo borderCrossingInfo,
                      @Nullable RouteAlertTollCollectionInfo tollCollectionInfo,
                      @Nullable RouteAlertServiceAreaInfo serviceAreaInfo) {
        this.type = type;
        this.distance = distance;
        this.length = length;
        this.beginCoordinate = beginCoordinate;
        this.beginGeometryIndex = beginGeometryIndex;
        this.endCoordinate = endCoordinate;
        this.endGeometryIndex = endGeometryIndex;
        this.incidentInfo = incidentInfo;
        this.tunnelInfo = tunnelInfo;
        this.borderCrossingInfo = borderCrossingInfo;
        this.tollCollectionInfo = tollCollectionInfo;
        this.serviceAreaInfo = serviceAreaInfo;
    }

    /**
     * Checks run in field order and stop at the first mismatch; the type and distance checks come
     * before the coordinate and detail-record comparisons.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      RouteAlert that = (RouteAlert) o;
      if (!Objects.equals(type, that.type)) {
        return false;
      }
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // the Double.equals that Objects.equals uses for length.
      if (Double.compare(distance, that.distance) != 0) {
        return false;
      }
      // Two null lengths compare equal, while a null against a value does not.
      if (!Objects.equals(length, that.length)) {
        return false;
      }
      // Decided by Point equality; alerts at the same coordinates can still differ at the index
      // checks that follow.
      if (!Objects.equals(beginCoordinate, that.beginCoordinate)) {
        return false;
      }
      if (beginGeometryIndex != that.beginGeometryIndex) {
        return false;
      }
      if (!Objects.equals(endCoordinate, that.endCoordinate)) {
        return false;
      }
      if (endGeometryIndex != that.endGeometryIndex) {
        return false;
      }
      // Null on both sides counts as equal; a record present on only one side makes the alerts
      // differ.
      if (!Objects.equals(incidentInfo, that.incidentInfo)) {
        return false;
      }
      if (!Objects.equals(tunnelInfo, that.tunnelInfo)) {
        return false;
      }
      if (!Objects.equals(borderCrossingInfo, that.borderCrossingInfo)) {
        return false;
      }
      if (!Objects.equals(tollCollectionInfo, that.tollCollectionInfo)) {
        return false;
      }
      if (!Objects.equals(serviceAreaInfo, that.serviceAreaInfo)) {
        return false;
      }
      // Reached only when all twelve fields match.
      return true;
    }

    /**
     * The location where the alert begins.
     */
    @NonNull
    public Point getBeginCoordinate() {
      return beginCoordinate;
    }

    /**
     * The index in route geometry where the alert begins.
     */
    public int getBeginGeometryIndex() {
      return beginGeometryIndex;
    }

    /**
     * Information about a border crossing.
     */
    @Nullable
    public RouteAlertBorderCrossingInfo getBorderCrossingInfo() {
      return borderCrossingInfo;
    }

    /**
     * The distance to the alert.
     */
    public double getDistance() {
      return distance;
    }

    /**
     * The location where the alert ends.
     */
    @NonNull
    public Point getEndCoordinate() {
      return endCoordinate;
    }

    /**
     * The index in route geometry where the alert ends.
     */
    public int getEndGeometryIndex() {
      return endGeometryIndex;
    }

    /**
     * Information about an incident.
     */
    @Nullable
    public RouteAlertIncidentInfo getIncidentInfo() {
      return incidentInfo;
    }

    /**
     * The length of alert segment.
     */
    @Nullable
    public Double getLength() {
      return length;
    }

    /**
     * Information about a service area.
     */
    @Nullable
    public RouteAlertServiceAreaInfo getServiceAreaInfo() {
      return serviceAreaInfo;
    }

    /**
     * Information about a toll collection point.
     */
    @Nullable
    public RouteAlertTollCollectionInfo getTollCollectionInfo() {
      return tollCollectionInfo;
    }

    /**
     * Information about a tunnel.
     */
    @Nullable
    public RouteAlertTunnelInfo getTunnelInfo() {
      return tunnelInfo;
    }

    /**
     * The type of the route alert.
     */
    @NonNull
    public RouteAlertType getType() {
      return type;
    }

    /**
     * Combines the twelve fields in the same order as equals; boxing distance to Double gives a
     * hash consistent with the Double.compare check, so equal alerts hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, distance, length, beginCoordinate, beginGeometryIndex, endCoordinate, endGeometryIndex, incidentInfo, tunnelInfo, borderCrossingInfo, tollCollectionInfo, serviceAreaInfo);
    }

    /**
     * Renders every field in declaration order inside square brackets, nullable ones included,
     * each through RecordUtils.fieldToString.
     */
    @Override
    public String toString() {
        return "["
                + "type: " + RecordUtils.fieldToString(this.type) + ", "
                + "distance: " + RecordUtils.fieldToString(this.distance) + ", "
                + "length: " + RecordUtils.fieldToString(this.length) + ", "
                + "beginCoordinate: " + RecordUtils.fieldToString(this.beginCoordinate) + ", "
                + "beginGeometryIndex: " + RecordUtils.fieldToString(this.beginGeometryIndex) + ", "
                + "endCoordinate: " + RecordUtils.fieldToString(this.endCoordinate) + ", "
                + "endGeometryIndex: " + RecordUtils.fieldToString(this.endGeometryIndex) + ", "
                + "incidentInfo: " + RecordUtils.fieldToString(this.incidentInfo) + ", "
                + "tunnelInfo: " + RecordUtils.fieldToString(this.tunnelInfo) + ", "
                + "borderCrossingInfo: " + RecordUtils.fieldToString(this.borderCrossingInfo) + ", "
                + "tollCollectionInfo: " + RecordUtils.fieldToString(this.tollCollectionInfo) + ", "
                + "serviceAreaInfo: " + RecordUtils.fieldToString(this.serviceAreaInfo)
                + "]";
    }
}
