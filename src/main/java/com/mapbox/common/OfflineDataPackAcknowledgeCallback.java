package com.mapbox.common;

/**
 * Callback interface to acknowledge the pack deletion.
 */
public interface OfflineDataPackAcknowledgeCallback {

  /**
   * Acknowledge the pack deletion.
   */
  void run();

}
