package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * A connection between two booking options.
 */
public class OptionConnectionVO {
}
