/*
 * Acknowledge callback whose run and finalize are native methods; its only state is a long peer,
 * set privately.
 */
package com.mapbox.common;

final class OfflineDataPackAcknowledgeCallbackNative implements OfflineDataPackAcknowledgeCallback {

  private long peer;

  private OfflineDataPackAcknowledgeCallbackNative(long peer) {
    this.peer = peer;
  }

  @Override
  public native void run();

  @Override
  protected native void finalize() throws Throwable;

}
