package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * Id of an item in the shopping cart.
 */
public class CartItemID {
}
