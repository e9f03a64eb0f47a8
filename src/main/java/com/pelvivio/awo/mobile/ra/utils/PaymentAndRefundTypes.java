/*
 * Each constant pairs a payment-side and a refund-side method name with a label token and an
 * optional number field id. getPaymentRefundType picks the constant by one of those two names. The
 * names differ only for CASH, whose refund side is CHECK, so CASH is found as a payment and CHECK
 * as a refund.
 */
package com.pelvivio.awo.mobile.ra.utils;

/**
 * Payment and refund methods of a reservation's refund lines: the method names that the server sends on the
 * payment side and on the refund side, the label key (translation token) and, for methods that carry a number,
 * the id of that number.
 */
public enum PaymentAndRefundTypes {
    CREDIT_CARD("CREDIT_CARD", "CREDIT_CARD", "myaccount_reservations_cancel_conf_credit_card", null),
    GIFT_CARD("GIFT_CARD", "GIFT_CARD", "myaccount_reservations_cancel_conf_gift_card", "giftCardNumber"),
    VOUCHER("VOUCHER", "VOUCHER", "myaccount_reservations_cancel_conf_voucher", "voucherNumber"),
    POINTS("POINTS", "POINTS", "myaccount_reservations_cancel_conf_points", null),
    CASH("CASH", "CHECK", "myaccount_reservations_cancel_conf_cash", null);

    private final String paymentMethod;
    private final String refundMethod;
    private final String translationToken;
    /**
     * Null for methods that carry no number: CREDIT_CARD, POINTS and CASH.
     */
    private final String numberId;

    PaymentAndRefundTypes(String paymentMethod, String refundMethod, String translationToken, String numberId) {
        this.paymentMethod = paymentMethod;
        this.refundMethod = refundMethod;
        this.translationToken = translationToken;
        this.numberId = numberId;
    }

    /** The type whose payment-side (isPayment) or refund-side method name is the given one, else null. */
    public static PaymentAndRefundTypes getPaymentRefundType(String method, boolean isPayment) {
        for (PaymentAndRefundTypes type : values()) {
            // The input is trimmed and compared ignoring case, and null becomes empty, which
            // matches nothing. " gift_card " with isPayment true gives GIFT_CARD; "CHECK" with
            // isPayment true gives null.
            if ((isPayment ? type.paymentMethod : type.refundMethod).equalsIgnoreCase(method == null ? "" : method.trim())) {
                return type;
            }
        }
        return null;
    }

    public String getTranslationToken() {
        return translationToken;
    }

    public String getNumberId() {
        return numberId;
    }
}
