package com.mapbox.common;

import androidx.annotation.NonNull;

/**
 * An observer object to receive {@link OfflineService} events.
 */
public abstract class OfflineServiceObserver {

  /**
   * Zero until native code binds this observer; the native side owns that value.
   */
  private long peer = 0;

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onAvailable(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onDeleted(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onDeleting(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack, @NonNull OfflineDataPackAcknowledgeCallback acknowledgeCallback);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onDownloading(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onErrored(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onExpired(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onIdle();

  /**
   * Method to call when a data pack download was incomplete.
   */
  public abstract void onIncomplete(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onInitialized();

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onLogMessage(@NonNull String log);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onPending(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Method to call when corresponding notification is triggered.
   */
  public abstract void onVerifying(@NonNull OfflineDataDomain domain, @NonNull OfflineDataRegionMetadata region, @NonNull OfflineDataPack pack);

  /**
   * Native finalize releases whatever native object peer was bound to.
   */
  @Override
  protected native void finalize() throws Throwable;

}
