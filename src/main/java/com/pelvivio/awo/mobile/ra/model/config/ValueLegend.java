package com.pelvivio.awo.mobile.ra.model.config;

/**
 * One legend entry of the rating scale.
 */
public class ValueLegend {
}
