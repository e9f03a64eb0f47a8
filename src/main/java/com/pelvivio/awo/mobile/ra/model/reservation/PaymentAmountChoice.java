/*
 * Two constants; PaymentOptionsVO stores one as its default payment choice.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public enum PaymentAmountChoice {
  F, M
}
