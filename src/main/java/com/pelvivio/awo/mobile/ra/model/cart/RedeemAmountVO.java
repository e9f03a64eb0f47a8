/*
 * Declares an empty package-private class with no members.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

class RedeemAmountVO {
}
