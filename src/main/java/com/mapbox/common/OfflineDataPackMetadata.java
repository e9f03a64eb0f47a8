/*
 * Immutable value record for one downloadable pack: its URL, MD5 checksum, byte size, format
 * number and data version. Each field is set once in the constructor and read back through a
 * getter. toString, equals and hashCode all use the same five fields in the same order, so two
 * instances built from equal values compare equal and hash alike.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An object describing a offline data pack metadata in a region.
 */
public final class OfflineDataPackMetadata implements Serializable {
  @NonNull
  private final String url;
  @NonNull
  private final String md5_checksum;
  private final long bytes;
  private final int format;
  @NonNull
  private final String data_version;

  /**
   * Default constructor intended for internal usage only.
   */
  public OfflineDataPackMetadata(@NonNull String url, @NonNull String md5_checksum, long bytes, int format, @NonNull String data_version) {
    // Values are stored as given, with no null checks; a null passed despite the annotations is
    // still handled by Objects.equals and Objects.hash below.
    this.url = url;
    this.md5_checksum = md5_checksum;
    this.bytes = bytes;
    this.format = format;
    this.data_version = data_version;
  }

  /**
   * URL of the data pack.
   */
  @NonNull
  public String getUrl() {
    return url;
  }

  /**
   * MD5 checksum of the pack.
   */
  @NonNull
  public String getMd5_checksum() {
    return md5_checksum;
  }

  /**
   * Bytes consumed by pack data.
   */
  public long getBytes() {
    return bytes;
  }

  /**
   * Format of the pack file.
   */
  public int getFormat() {
    return format;
  }

  /**
   * Data version of pack entries.
   */
  @NonNull
  public String getData_version() {
    return data_version;
  }

  @Override
  public String toString() {
    return "[url: " + RecordUtils.fieldToString(url) +
             ", md5_checksum: " + RecordUtils.fieldToString(md5_checksum) +
             ", bytes: " + RecordUtils.fieldToString(bytes) +
             ", format: " + RecordUtils.fieldToString(format) +
             ", data_version: " + RecordUtils.fieldToString(data_version) + "]";
  }

  @Override
  public boolean equals(Object o) {
    // Fast identity check
    if (this == o) {
      return true;
    }
    // The class is final, so comparing getClass only rejects null and objects of other types.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OfflineDataPackMetadata other = (OfflineDataPackMetadata) o;
    if (!Objects.equals(url, other.url)) {
      return false;
    }
    if (!Objects.equals(md5_checksum, other.md5_checksum)) {
      return false;
    }
    // bytes and format are autoboxed to Long and Integer, so Objects.equals compares them by
    // value; for example 1024 equals 1024 even though the boxes differ.
    if (!Objects.equals(bytes, other.bytes)) {
      return false;
    }
    if (!Objects.equals(format, other.format)) {
      return false;
    }
    if (!Objects.equals(data_version, other.data_version)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must list the same fields as equals, or two equal packs could land in different hash
    // buckets.
    return Objects.hash(url, md5_checksum, bytes, format, data_version);
  }
}
