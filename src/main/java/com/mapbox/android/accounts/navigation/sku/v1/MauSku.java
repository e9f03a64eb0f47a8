package com.mapbox.android.accounts.navigation.sku.v1;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.mapbox.android.accounts.v1.MapboxAccounts;

/**
 * Hands out a navigation SKU token cached in SharedPreferences and renews it once the stored
 * timestamp is older than expirySeconds.
 */
public class MauSku implements SkuGenerator {

  public String packageName;
  public SharedPreferences preferences;
  public long expirySeconds;

  @SuppressLint("ApplySharedPref")
  public final void refreshSkuToken() {
    // Keys are prefixed with packageName so apps sharing one preferences file keep separate user
    // ids, tokens and timestamps.
    String userId = preferences.getString(packageName + "." + "com.mapbox.navigation.accounts.mau.userid", "");

    // If we don't have a stored userId store one in SharedPreferences
    if (TextUtils.isEmpty(userId)) {
      // The end-user id is generated only when none is stored, so it stays the same across token
      // refreshes.
      userId = MapboxAccounts.obtainEndUserId();
      preferences.edit().putString(packageName + "." + "com.mapbox.navigation.accounts.mau.userid", userId).apply();
    }

    // Get SkuToken using ID and store it in SharedPreferences
    String skuToken = MapboxAccounts.obtainNavigationSkuUserToken(userId);
    // The token is stored under the package-prefixed key that generateToken reads back.
    preferences.edit().putString(packageName + "." + "com.mapbox.navigation.accounts.mau.skutoken", skuToken).apply();

    // Also store the token under the shared SDK key
    preferences.edit().putString("com.mapbox.mapboxsdk.accounts.skutoken", skuToken).apply();
  }

  public final boolean isExpired(long updatedTimestamp) {
    // Integer division drops the partial second: 1999 ms elapsed counts as 1 second.
    long spanSeconds = (System.currentTimeMillis() - updatedTimestamp) / 1000;
    // Strictly greater, so a span exactly equal to expirySeconds is still valid; a timestamp of 0
    // is always expired.
    return spanSeconds > expirySeconds;
  }

  @SuppressLint("ApplySharedPref")
  public final void storeTimestamp(long timestamp) {
    preferences.edit().putLong(packageName + "." + "com.mapbox.navigation.accounts.mau.timestamp", timestamp).apply();
  }

  @Keep
  @Override
  public void initializeSKU() {
    // The timestamp is written before the token, so a failed refresh still delays the next attempt
    // until expiry.
    storeTimestamp(System.currentTimeMillis());
    refreshSkuToken();
  }

  @Keep
  @Override
  public String generateToken() {

    // Check if we need to refresh the token
    long timestamp = preferences.getLong(packageName + "." + "com.mapbox.navigation.accounts.mau.timestamp", 0);

    // A missing timestamp defaults to 0, which forces a refresh on first use.
    if (isExpired(timestamp)) {
      // Store a new timestamp before refreshing
      storeTimestamp(System.currentTimeMillis());
      refreshSkuToken();
    }

    // Returns an empty string if no token has ever been stored.
    return preferences.getString(packageName + "." + "com.mapbox.navigation.accounts.mau.skutoken", "");
  }

  @Keep
  public MauSku(@NonNull SharedPreferences preferences,
                long expirySeconds, @NonNull String packageName) {
    this.preferences = preferences;
    this.packageName = packageName;
    this.expirySeconds = expirySeconds;
  }

  @Keep
  @Override
  public void onNavigationStart() {
    // Nothing to do when a session starts.
  }

  @Keep
  @Override
  public void onNavigationEnd() {
    // Ensure we refresh token on next generateToken() call.
    storeTimestamp(0);
  }
}
