package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

/**
 * A callback for {@code listAvailableRegions} method.
 */
public interface OfflineServiceListAvailableRegionsCallback {

  /**
   * The method to run to notify the caller.
   */
  void run(@NonNull Expected<List<OfflineDataRegionMetadata>, OfflineDataError> result);

}
