package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * Result of a flexible-dates search for a site.
 */
public class FlexibilityResult {
}
