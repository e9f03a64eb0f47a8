/*
 * Regions-list callback whose run and finalize are native methods; its only state is a long peer
 * set by a private constructor, so other Java classes cannot create it.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

import java.util.List;

final class OfflineServiceListAvailableRegionsCallbackNative implements OfflineServiceListAvailableRegionsCallback {

  private long peer;

  private OfflineServiceListAvailableRegionsCallbackNative(long peer) {
    this.peer = peer;
  }

  @Override
  public native void run(@NonNull Expected<List<OfflineDataRegionMetadata>, OfflineDataError> result);

  @Override
  protected native void finalize() throws Throwable;

}
