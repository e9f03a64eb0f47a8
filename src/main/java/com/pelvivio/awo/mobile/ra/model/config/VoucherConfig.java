package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Only allowedPaymentAmountTypes is held here, and it stays null until set.
 */
public class VoucherConfig {

    /* The list of allowed payments amount types. */
    @Getter
    @Setter
    private List<String> allowedPaymentAmountTypes;
}
