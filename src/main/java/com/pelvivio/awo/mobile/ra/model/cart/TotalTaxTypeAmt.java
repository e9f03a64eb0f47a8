/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class TotalTaxTypeAmt {
}
