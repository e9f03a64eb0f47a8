/*
 * Models one edge of a road graph as final fields: numeric attributes, road flags, names, optional
 * details such as speed limit, lane count, elevation, region codes and geometry, and the successor
 * edges in out. Because out holds further ElectronicHorizonEdge objects, each edge is the root of
 * all edges reachable from it. The constructor sets all twenty-six fields. Equals, hashCode and
 * toString each cover every field, including out, so they descend through every reachable
 * successor.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.geojson.Point;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Electronic Horizon Graph Edge
 *
 */
public final class ElectronicHorizonEdge implements Serializable {
    /**
     * Compared first in equals, so edges with different ids are told apart before any list or
     * nested-edge comparison.
     */
    private final long id;
    /**
     * A signed byte, so it holds values from -128 to 127; equals compares it with a plain !=
     * check.
     */
    private final byte level;
    /**
     * Primitive doubles have no null state, unlike speedLimit and meanElevation; equals compares
     * them with Double.compare, so NaN matches NaN and 0.0 does not match -0.0.
     */
    private final double probability;
    private final double heading;
    private final double length;
    /**
     * Successor edges; equals, hashCode and toString descend into each one, so an edge reachable
     * from itself through out would make those methods recurse without end.
     */
    @NonNull
    private final List<ElectronicHorizonEdge> out;
    @NonNull
    private final FRC frc;
    @NonNull
    private final String wayId;
    /**
     * Boxed so that null can mean no value; Objects.equals treats two nulls as equal and a null
     * against a number as a mismatch.
     */
    @Nullable
    private final Double speedLimit;
    private final double speed;
    private final boolean ramp;
    private final boolean motorway;
    private final boolean bridge;
    private final boolean tunnel;
    private final boolean toll;
    @NonNull
    private final List<RoadNameInfo> names;
    /**
     * Boxed Byte, so null is allowed and no count above 127 can be stored.
     */
    @Nullable
    private final Byte laneCount;
    @Nullable
    private final Double meanElevation;
    private final byte curvature;
    /**
     * Three separate nullable region codes; nothing here derives one from another or checks that
     * they agree.
     */
    @Nullable
    private final String countryCode;
    @Nullable
    private final String countryCodeIso2;
    @Nullable
    private final String stateCode;
    /**
     * Nullable, unlike names and out; two null geometries match in equals, and otherwise
     * List.equals compares the points pairwise in order.
     */
    @Nullable
    private final List<Point> geometry;
    private final boolean positiveDirection;
    private final boolean isRightHandTraffic;
    private final boolean isOneway;

    /**
     * Assigns every argument unchanged and validates none of them. The out, names and geometry
     * lists are kept by reference, not copied, so later changes to the caller's lists also change
     * this edge's equals, hashCode and toString results.
     */
    public ElectronicHorizonEdge(long id, byte level, double probability, double heading,
                                 double length, @NonNull List<ElectronicHorizonEdge> out, @NonNull FRC frc,
                                 @NonNull String wayId, @Nullable Double speedLimit, double speed, boolean ramp,
                                 boolean motorway, boolean bridge, boolean tunnel, boolean toll,
                                 @NonNull List<RoadNameInfo> names, @Nullable Byte laneCount,
                                 @Nullable Double meanElevation, byte curvature, @Nullable String countryCode,
                                 @Nullable String countryCodeIso2, @Nullable String stateCode,
                                 @Nullable List<Point> geometry, boolean positiveDirection,
                                 boolean isRightHandTraffic, boolean isOneway) {
        this.id = id;
        this.level = level;
        this.probability = probability;
        this.heading = heading;
        this.length = length;
        this.out = out;
        this.frc = frc;
        this.wayId = wayId;
        this.speedLimit = speedLimit;
        this.speed = speed;
        this.ramp = ramp;
        this.motorway = motorway;
        this.bridge = bridge;
        this.tunnel = tunnel;
        this.toll = toll;
        this.names = names;
        this.laneCount = laneCount;
        this.meanElevation = meanElevation;
        this.curvature = curvature;
        this.countryCode = countryCode;
        this.countryCodeIso2 = countryCodeIso2;
        this.stateCode = stateCode;
        this.geometry = geometry;
        this.positiveDirection = positiveDirection;
        this.isRightHandTraffic = isRightHandTraffic;
        this.isOneway = isOneway;
    }

    /**
     * Fields are checked in declaration order and the method returns at the first difference;
     * because id, level and three doubles come before out, edges with different ids never reach
     * the recursive comparison of successors.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ElectronicHorizonEdge that = (ElectronicHorizonEdge) o;
      if (id != that.id) {
        return false;
      }
      if (level != that.level) {
        return false;
      }
      // Double.compare(0.5, 0.5) returns 0 and the check passes, while Double.compare(0.0, -0.0)
      // returns 1, so those edges differ even though 0.0 == -0.0 is true.
      if (Double.compare(probability, that.probability) != 0) {
        return false;
      }
      if (Double.compare(heading, that.heading) != 0) {
        return false;
      }
      if (Double.compare(length, that.length) != 0) {
        return false;
      }
      // List.equals calls equals on each pair of successors, so this line compares the whole
      // reachable graph, and lists that differ in size or order make the edges differ.
      if (!Objects.equals(out, that.out)) {
        return false;
      }
      if (!Objects.equals(frc, that.frc)) {
        return false;
      }
      if (!Objects.equals(wayId, that.wayId)) {
        return false;
      }
      // Objects.equals on two Doubles calls Double.equals, which follows the same NaN and
      // signed-zero rules as Double.compare above.
      if (!Objects.equals(speedLimit, that.speedLimit)) {
        return false;
      }
      if (Double.compare(speed, that.speed) != 0) {
        return false;
      }
      if (ramp != that.ramp) {
        return false;
      }
      if (motorway != that.motorway) {
        return false;
      }
      if (bridge != that.bridge) {
        return false;
      }
      if (tunnel != that.tunnel) {
        return false;
      }
      if (toll != that.toll) {
        return false;
      }
      if (!Objects.equals(names, that.names)) {
        return false;
      }
      // Compares the Byte values by value through Byte.equals, not by reference.
      if (!Objects.equals(laneCount, that.laneCount)) {
        return false;
      }
      if (!Objects.equals(meanElevation, that.meanElevation)) {
        return false;
      }
      if (curvature != that.curvature) {
        return false;
      }
      if (!Objects.equals(countryCode, that.countryCode)) {
        return false;
      }
      if (!Objects.equals(countryCodeIso2, that.countryCodeIso2)) {
        return false;
      }
      if (!Objects.equals(stateCode, that.stateCode)) {
        return false;
      }
      if (!Objects.equals(geometry, that.geometry)) {
        return false;
      }
      if (positiveDirection != that.positiveDirection) {
        return false;
      }
      if (isRightHandTraffic != that.isRightHandTraffic) {
        return false;
      }
      // Reached only after all twenty-five earlier fields match.
      return isOneway == that.isOneway;
    }

    /**
     * If road is a bridge.
     */
    public boolean getBridge() {
      return bridge;
    }

    /**
     * Country code.
     */
    @Nullable
    public String getCountryCode() {
      return countryCode;
    }

    /**
     * 2-letter ISO 3166-1 country.
     */
    @Nullable
    public String getCountryCodeIso2() {
      return countryCodeIso2;
    }

    /**
     * Edge curvature.
     */
    public byte getCurvature() {
      return curvature;
    }

    /**
     * Edge Functional Road Class.
     */
    @NonNull
    public FRC getFrc() {
      return frc;
    }

    /**
     * Returns geometry for the road.
     */
    @Nullable
    public List<Point> getGeometry() {
      // May return null, so callers must check before iterating the points.
      return geometry;
    }

    /**
     * Edge heading.
     */
    public double getHeading() {
      return heading;
    }

    /**
     * Edge id.
     */
    public long getId() {
      return id;
    }

    /**
     * Road is oneway.
     */
    public boolean getIsOneway() {
      return isOneway;
    }

    /**
     * Is traffic right-hand.
     */
    public boolean getIsRightHandTraffic() {
      return isRightHandTraffic;
    }

    /**
     * Number of lanes.
     */
    @Nullable
    public Byte getLaneCount() {
      return laneCount;
    }

    /**
     * Edge length.
     */
    public double getLength() {
      return length;
    }

    /**
     * Edge level.
     */
    public byte getLevel() {
      return level;
    }

    /**
     * The mean elevation of the road.
     */
    @Nullable
    public Double getMeanElevation() {
      return meanElevation;
    }

    /**
     * If a road is motorway.
     */
    public boolean getMotorway() {
      return motorway;
    }

    /**
     * Road names.
     */
    @NonNull
    public List<RoadNameInfo> getNames() {
      return names;
    }

    /**
     * List of successor edges (out-going connections).
     */
    @NonNull
    public List<ElectronicHorizonEdge> getOut() {
      // Returns the list this edge holds; no copy is made here.
      return out;
    }

    /**
     * Edge digitized toward direction.
     */
    public boolean getPositiveDirection() {
      return positiveDirection;
    }

    /**
     * Probability to traverse the current edge.
     */
    public double getProbability() {
      return probability;
    }

    /**
     * If a road is ramp.
     */
    public boolean getRamp() {
      return ramp;
    }

    /**
     * Expected speed.
     */
    public double getSpeed() {
      return speed;
    }

    /**
     * Speed limit.
     */
    @Nullable
    public Double getSpeedLimit() {
      return speedLimit;
    }

    /**
     * State code.
     */
    @Nullable
    public String getStateCode() {
      return stateCode;
    }

    /**
     * If a road is toll.
     */
    public boolean getToll() {
      return toll;
    }

    /**
     * If a road is tunnel.
     */
    public boolean getTunnel() {
      return tunnel;
    }

    /**
     * Way id.
     */
    @NonNull
    public String getWayId() {
      return wayId;
    }

    @Override
    public int hashCode() {
        // Hashes all twenty-six fields in the same order as equals; boxed Double and Byte values
        // hash by value, so edges that are equal under those rules hash alike. Hashing out hashes
        // every successor in turn, so the cost grows with the reachable graph.
        return Objects.hash(id, level, probability, heading, length, out, frc, wayId, speedLimit, speed, ramp, motorway, bridge, tunnel, toll, names, laneCount, meanElevation, curvature, countryCode, countryCodeIso2, stateCode, geometry, positiveDirection, isRightHandTraffic, isOneway);
    }

    @Override
    public String toString() {
        // Renders each field as name: value inside square brackets; out and names are passed whole
        // to RecordUtils.fieldToString, so the text grows with however that method renders the
        // lists.
        return "["
                + "id: " + RecordUtils.fieldToString(this.id) + ", "
                + "level: " + RecordUtils.fieldToString(this.level) + ", "
                + "probability: " + RecordUtils.fieldToString(this.probability) + ", "
                + "heading: " + RecordUtils.fieldToString(this.heading) + ", "
                + "length: " + RecordUtils.fieldToString(this.length) + ", "
                + "out: " + RecordUtils.fieldToString(this.out) + ", "
                + "frc: " + RecordUtils.fieldToString(this.frc) + ", "
                + "wayId: " + RecordUtils.fieldToString(this.wayId) + ", "
                + "speedLimit: " + RecordUtils.fieldToString(this.speedLimit) + ", "
                + "speed: " + RecordUtils.fieldToString(this.speed) + ", "
                + "ramp: " + RecordUtils.fieldToString(this.ramp) + ", "
                + "motorway: " + RecordUtils.fieldToString(this.motorway) + ", "
                + "bridge: " + RecordUtils.fieldToString(this.bridge) + ", "
                + "tunnel: " + RecordUtils.fieldToString(this.tunnel) + ", "
                + "toll: " + RecordUtils.fieldToString(this.toll) + ", "
                + "names: " + RecordUtils.fieldToString(this.names) + ", "
                + "laneCount: " + RecordUtils.fieldToString(this.laneCount) + ", "
                + "meanElevation: " + RecordUtils.fieldToString(this.meanElevation) + ", "
                + "curvature: " + RecordUtils.fieldToString(this.curvature) + ", "
                + "countryCode: " + RecordUtils.fieldToString(this.countryCode) + ", "
                + "countryCodeIso2: " + RecordUtils.fieldToString(this.countryCodeIso2) + ", "
                + "stateCode: " + RecordUtils.fieldToString(this.stateCode) + ", "
                + "geometry: " + RecordUtils.fieldToString(this.geometry) + ", "
                + "positiveDirection: " + RecordUtils.fieldToString(this.positiveDirection) + ", "
                + "isRightHandTraffic: " + RecordUtils.fieldToString(this.isRightHandTraffic) + ", "
                + "isOneway: " + RecordUtils.fieldToString(this.isOneway)
                + "]";
    }
}
