/*
 * Keeps one DashPathEffect and hands it back while the on, off and phase values match the last
 * call; any changed value stores the new three and builds a replacement.
 */
package com.mapbox.navigation.utils.internal.maneuver;

import android.graphics.DashPathEffect;

class DashPathEffectCache {

  private DashPathEffect cachedEffect;
  private float intervalOn;
  private float intervalOff;
  private float phase;

  DashPathEffect getDashPathEffect(float intervalOn, float intervalOff, float phase) {
    if (this.intervalOn != intervalOn || this.intervalOff != intervalOff || this.phase != phase) {
      this.intervalOn = intervalOn;
      this.intervalOff = intervalOff;
      this.phase = phase;
      cachedEffect = new DashPathEffect(new float[] {intervalOn, intervalOff}, phase);
    }
    return cachedEffect;
  }
}
