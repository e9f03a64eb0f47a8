/*
 * Immutable options record holding a username, an access token and an optional base URL. The
 * constructor stores the three values as given and the getters return them unchanged. toString,
 * equals and hashCode each cover all three fields, and a null baseURL is handled by Objects.equals
 * and Objects.hash without throwing.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An object describing a offline service options.
 */
public final class OfflineServiceOptions implements Serializable {
  @NonNull
  private final String username;
  @NonNull
  private final String accessToken;
  /**
   * May be null; two options objects with null base URLs compare equal, while null against any
   * string compares unequal.
   */
  @Nullable
  private final String baseURL;

  /**
   * Default constructor intended for internal usage only.
   */
  public OfflineServiceOptions(@NonNull String username, @NonNull String accessToken, @Nullable String baseURL) {
    this.username = username;
    this.accessToken = accessToken;
    this.baseURL = baseURL;
  }

  /**
   * Username to fetch packs.
   */
  @NonNull
  public String getUsername() {
    return username;
  }

  /**
   * Access Token to communicate with packs servers.
   */
  @NonNull
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * Base URL to fetch metadata.
   */
  @Nullable
  public String getBaseURL() {
    return baseURL;
  }

  @Override
  public String toString() {
    return "[username: " + RecordUtils.fieldToString(username) +
             ", accessToken: " + RecordUtils.fieldToString(accessToken) +
             ", baseURL: " + RecordUtils.fieldToString(baseURL) + "]";
  }

  @Override
  public boolean equals(Object o) {
    // Fast identity check
    if (this == o) {
      return true;
    }
    // The class is final, so this check only rejects null and objects of other types.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OfflineServiceOptions other = (OfflineServiceOptions) o;
    if (!Objects.equals(username, other.username)) {
      return false;
    }
    if (!Objects.equals(accessToken, other.accessToken)) {
      return false;
    }
    if (!Objects.equals(baseURL, other.baseURL)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Covers the same three fields as equals, so equal options produce equal hash codes.
    return Objects.hash(username, accessToken, baseURL);
  }
}
