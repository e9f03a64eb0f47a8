package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * Rate type of a camping site.
 */
public class RateType {
}
