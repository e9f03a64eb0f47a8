/*
 * Holds one list of allowed payment amount type strings, which is null until set and returned as
 * the very list that was stored.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class GiftCardConfig {
    private List<String> allowedPaymentAmountTypes;

    public List<String> getAllowedPaymentAmountTypes ()
    {
        return allowedPaymentAmountTypes;
    }

    public void setAllowedPaymentAmountTypes (List<String> allowedPaymentAmountTypes)
    {
        this.allowedPaymentAmountTypes = allowedPaymentAmountTypes;
    }

}
