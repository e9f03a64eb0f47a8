/*
 * Two read-only nightly rates as doubles. Unset fields stay at Java's default of 0.0, so an absent
 * range reads as zero.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

/**
 * Lowest and highest nightly rate of a fee.
 */
public class FeeRateRange {
    private double minimumRate;
    private double maximumRate;

    public double getMinimumRate() {
        return minimumRate;
    }

    public double getMaximumRate() {
        return maximumRate;
    }
}
