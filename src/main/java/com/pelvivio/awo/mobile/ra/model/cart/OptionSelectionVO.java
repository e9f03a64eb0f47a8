package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * One choice of a booking option.
 */
public class OptionSelectionVO {
}
