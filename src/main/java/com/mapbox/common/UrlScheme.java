package com.mapbox.common;

/**
 * The URL scheme to use to establish the connection to the host.
 */
public enum UrlScheme {
  /**
   * "http" scheme
   */
  HTTP,
  /**
   * "https" scheme
   */
  HTTPS,
}
