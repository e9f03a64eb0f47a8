/*
 * Holds constant arrays of server codes that other code matches against. The private constructor
 * means the class is never instantiated.
 */
package com.pelvivio.awo.mobile.ra.utils;

/** Lists keyed by server codes. */
public final class ContractCodes {

    /** Amount categories shown in a reservation's price block; the others go to its payment block. */
    public static final String[] PRICE_CATEGORIES = {
            "RESERVATION_USEFEE", "RESERVATION_ATTRIBUTEFEE", "RESERVATION_TRANSACTIONFEE", "RESERVATION_TAX",
            "RESERVATION_TIERDISCOUNT", "RESERVATION_REDEMPTIONPOINTS", "RESERVATION_TOTAL"};

    /** Contracts (park operators) whose passes can be saved to Google Pay. */
    public static final String[] GOOGLE_PAY_CODES = {"KS", "MS"};

    private ContractCodes() {
    }
}
