package com.mapbox.common;

/**
 * Error code list used for {@link OfflineDataError} errorCode.
 */
public enum OfflineDataErrorCode {
  /**
   * Unknown error.
   */
  UNKNOWN,
  /**
   * Not found error code.
   */
  NOT_FOUND,
  /**
   * Unauthorized error code.
   */
  UNAUTHORIZED,
  /**
   * Rate limited error code.
   */
  RATE_LIMITED,
  /**
   * Connection error code.
   */
  CONNECTION,
  /**
   * Server error code.
   */
  SERVER,
  /**
   * Invalid response error code.
   */
  INVALID_RESPONSE,
  /**
   * Corrupt error code.
   */
  CORRUPT,
  /**
   * Filesystem error code.
   */
  FILESYSTEM,
}
