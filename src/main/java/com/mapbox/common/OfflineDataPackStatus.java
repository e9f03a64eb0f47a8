package com.mapbox.common;

/**
 * Status of {@link OfflineDataPack}.
 */
public enum OfflineDataPackStatus {
  /**
   * Pack has been added and is pending downloading.
   */
  PENDING,
  /**
   * Pack is downloading.
   */
  DOWNLOADING,
  /**
   * Pack failed to download all resources.
   */
  INCOMPLETE,
  /**
   * Pack is being verified for correctness upon download completion.
   */
  VERIFYING,
  /**
   * Pack has been downloaded in full and is available to use.
   */
  AVAILABLE,
  /**
   * Pack has been expired.
   */
  EXPIRED,
  /**
   * Pack has been disabled due to an error.
   */
  ERRORED,
  /**
   * Pack is being deleted.
   */
  DELETING,
  /**
   * Pack has been deleted.
   */
  DELETED,
}
