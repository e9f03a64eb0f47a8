package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.common.core.StaticInitializer;

/**
 * Stores offline pack metadata.
 */
public final class OfflineService {
  static {
    // The native library must load before any native method on this class runs.
    StaticInitializer.load_nativeLib_httpClient();
  }

  /**
   * Address of the native instance this object wraps; zero would mean no instance.
   */
  protected long peer;

  /**
   * Wraps an existing native instance.
   */
  protected OfflineService(long peer) {
    this.peer = peer;
  }

  /**
   * Obtain the shared offline service instance.
   */
  @NonNull
  public static native OfflineService getInstance(@NonNull String mapboxToken, @NonNull OfflineServiceOptions options);

  /**
   * Registers the observer to listen for Offline data pack events.
   */
  public static native void registerObserver(@NonNull OfflineServiceObserver observer);

  /**
   * Unregisters the observer.
   */
  public static native void unregisterObserver(@NonNull OfflineServiceObserver observer);

  /**
   * Lists available regions to download.
   */
  public native void listAvailableRegions(@NonNull OfflineServiceListAvailableRegionsCallback callback);

  /**
   * Download offline region with any associated domain-specific data packs.
   */
  public native void downloadPack(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region);

  /**
   * Cancels current downloading pack and its associated resources.
   */
  public native void cancelPackDownload(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region);

  /**
   * Deletes an offline pack for the passed in domain.
   */
  public native void deletePack(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region);

  /**
   * Native finalize releases the instance that peer refers to.
   */
  @Override
  protected native void finalize() throws Throwable;

}
