/*
 * Immutable value record describing one offline region: its id and revision, name and description,
 * last update date, geometry, and optional map and navigation pack metadata. The constructor
 * stores every reference as given, and each getter returns that same object. equals and hashCode
 * compare all eight fields, delegating to each field's own equals, so nested pack metadata is
 * compared field by field.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.geojson.Geometry;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * An object describing a offline data region metadata.
 */
public final class OfflineDataRegionMetadata implements Serializable {
  @NonNull
  private final String id;
  private final int revision;
  @NonNull
  private final String name;
  @NonNull
  private final String description;
  @NonNull
  private final Date last_updated;
  @NonNull
  private final Geometry geography;
  /**
   * Null is allowed here and for navigationPack; equals treats two nulls as equal and a null and a
   * non-null value as different.
   */
  @Nullable
  private final OfflineDataPackMetadata mapPack;
  @Nullable
  private final OfflineDataPackMetadata navigationPack;

  /**
   * Default constructor intended for internal usage only.
   */
  public OfflineDataRegionMetadata(@NonNull String id, int revision, @NonNull String name, @NonNull String description, @NonNull Date last_updated, @NonNull Geometry geography, @Nullable OfflineDataPackMetadata mapPack, @Nullable OfflineDataPackMetadata navigationPack) {
    // No copying happens here: the Date and Geometry passed in are the objects this record holds
    // and returns.
    this.id = id;
    this.revision = revision;
    this.name = name;
    this.description = description;
    this.last_updated = last_updated;
    this.geography = geography;
    this.mapPack = mapPack;
    this.navigationPack = navigationPack;
  }

  /**
   * ID of the region
   */
  @NonNull
  public String getId() {
    return id;
  }

  /**
   * Revision of the region
   */
  public int getRevision() {
    return revision;
  }

  /**
   * Name of the region
   */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Description of the region
   */
  @NonNull
  public String getDescription() {
    return description;
  }

  /**
   * Date of last update
   */
  @NonNull
  public Date getLast_updated() {
    // Returns the stored Date itself; since Date is mutable, changing it changes this record's
    // equals and hashCode results.
    return last_updated;
  }

  /**
   * Geography of the region
   */
  @NonNull
  public Geometry getGeography() {
    return geography;
  }

  /**
   * Offline data pack metadata for maps
   */
  @Nullable
  public OfflineDataPackMetadata getMapPack() {
    return mapPack;
  }

  /**
   * Offline data pack metadata for routing/navigation
   */
  @Nullable
  public OfflineDataPackMetadata getNavigationPack() {
    return navigationPack;
  }

  @Override
  public String toString() {
    return "[id: " + RecordUtils.fieldToString(id) +
             ", revision: " + RecordUtils.fieldToString(revision) +
             ", name: " + RecordUtils.fieldToString(name) +
             ", description: " + RecordUtils.fieldToString(description) +
             ", last_updated: " + RecordUtils.fieldToString(last_updated) +
             ", geography: " + RecordUtils.fieldToString(geography) +
             ", mapPack: " + RecordUtils.fieldToString(mapPack) +
             ", navigationPack: " + RecordUtils.fieldToString(navigationPack) + "]";
  }

  @Override
  public boolean equals(Object o) {
    // Fast identity check
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OfflineDataRegionMetadata other = (OfflineDataRegionMetadata) o;
    if (!Objects.equals(id, other.id)) {
      return false;
    }
    // revision is boxed to Integer, so this is a value comparison; two regions with the same id
    // but revisions 3 and 4 are not equal.
    if (!Objects.equals(revision, other.revision)) {
      return false;
    }
    if (!Objects.equals(name, other.name)) {
      return false;
    }
    if (!Objects.equals(description, other.description)) {
      return false;
    }
    // Date.equals compares the millisecond times, so two distinct Date objects for the same
    // instant match.
    if (!Objects.equals(last_updated, other.last_updated)) {
      return false;
    }
    if (!Objects.equals(geography, other.geography)) {
      return false;
    }
    // Uses OfflineDataPackMetadata.equals, which checks URL, checksum, bytes, format and data
    // version in turn.
    if (!Objects.equals(mapPack, other.mapPack)) {
      return false;
    }
    if (!Objects.equals(navigationPack, other.navigationPack)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Lists the same eight fields as equals so that equal regions hash alike.
    return Objects.hash(id, revision, name, description, last_updated, geography, mapPack, navigationPack);
  }
}
