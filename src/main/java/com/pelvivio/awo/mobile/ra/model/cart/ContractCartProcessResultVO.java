/*
 * Carries only a status string, unparsed here; it reads null when absent.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * Result of processing one contract's part of the cart.
 */
public class ContractCartProcessResultVO {
    private String status;

    public String getStatus() {
        return status;
    }
}
