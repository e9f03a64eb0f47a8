package com.mapbox.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An object describing a offline data pack in a region.
 */
public final class OfflineDataPack implements Serializable {
  /**
   * Immutable value; equals and hashCode compare all four fields, so two packs differing only in
   * bytes are unequal.
   */
  @NonNull
  private final OfflineDataPackStatus status;
  /**
   * Null when the pack has no error; equals treats two null errors as equal.
   */
  @Nullable
  private final OfflineDataError error;
  @NonNull
  private final String path;
  private final long bytes;

  /**
   * Default constructor intended for internal usage only.
   */
  public OfflineDataPack(@NonNull OfflineDataPackStatus status, @Nullable OfflineDataError error, @NonNull String path, long bytes) {
    this.status = status;
    this.error = error;
    this.path = path;
    this.bytes = bytes;
  }

  /**
   * Status of the data pack (i.e. downloading, available / downloaded, deleting, deleted)
   */
  @NonNull
  public OfflineDataPackStatus getStatus() {
    return status;
  }

  /**
   * Error of the data pack.
   */
  @Nullable
  public OfflineDataError getError() {
    return error;
  }

  /**
   * Path of the data pack.
   */
  @NonNull
  public String getPath() {
    return path;
  }

  /**
   * Bytes consumed by pack data.
   */
  public long getBytes() {
    return bytes;
  }

  @Override
  public String toString() {
    return "[status: " + RecordUtils.fieldToString(status) +
             ", error: " + RecordUtils.fieldToString(error) +
             ", path: " + RecordUtils.fieldToString(path) +
             ", bytes: " + RecordUtils.fieldToString(bytes) + "]";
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
    OfflineDataPack other = (OfflineDataPack) o;
    if (!Objects.equals(status, other.status)) {
      return false;
    }
    if (!Objects.equals(error, other.error)) {
      return false;
    }
    if (!Objects.equals(path, other.path)) {
      return false;
    }
    // The long is boxed for Objects.equals, which compares values, not identity.
    if (!Objects.equals(bytes, other.bytes)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must hash the same fields that equals compares so equal packs hash alike.
    return Objects.hash(status, error, path, bytes);
  }
}
