package com.mapbox.android.accounts.navigation.sku.v1;

import androidx.annotation.Keep;

/**
 * The minimal things needed to interact with a SKU token generator.
 */
public interface SkuGenerator {

  /**
   * Keep annotations stop these members from being renamed or stripped by the shrinker.
   */
  @Keep
  void initializeSKU();

  @Keep
  void onNavigationStart();

  @Keep
  void onNavigationEnd();

  @Keep
  String generateToken();

}
