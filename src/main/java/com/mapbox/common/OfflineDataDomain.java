package com.mapbox.common;

/**
 * Data domain of a pack/region.
 */
public enum OfflineDataDomain {
  /**
   * Offline Maps domain.
   */
  MAPS,
  /**
   * Offline Navigation domain.
   */
  NAVIGATION,
}
