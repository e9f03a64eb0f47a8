package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.Expected;

/**
 * The UrlBuilder assembles a URL from the components of an HTTP request.
 */
public final class UrlBuilder {
  /**
   * Native builder address, set either by wrapping an existing instance or by initialize.
   */
  protected long peer;

  /**
   * Wraps an existing native instance.
   */
  protected UrlBuilder(long peer) {
    this.peer = peer;
  }

  /**
   * Default Constructor.
   */
  public UrlBuilder() {
    // The native side creates the instance and attaches it to this object.
    initialize(this);
  }

  private native void initialize(@NonNull UrlBuilder instance);

  /**
   * Set the URL scheme.
   */
  public native void scheme(@NonNull UrlScheme scheme);

  /**
   * Set the hostname or IP address of the host.
   */
  public native void host(@NonNull String host);

  /**
   * Set the port the host is listening on.
   */
  public native void port(short port);

  /**
   * Add a path segment. This is one of the components that will be used to build the URL's path.
   */
  public native void addPathSegment(@NonNull String segment);

  /**
   * Add a query parameter as a key, value pair.
   */
  public native void addQueryParameter(@NonNull String key, @NonNull String value);

  /**
   * Create a new URL from the values provided.
   */
  public native Expected<Url, String> build();

  @Override
  protected native void finalize() throws Throwable;

}
