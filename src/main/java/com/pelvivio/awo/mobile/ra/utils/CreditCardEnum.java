/*
 * Maps each card-form field to the key used to look up its label text. The constant names are the
 * field names, and getLabel returns the key: cardNumber gives labels_cart_payment_card_number.
 */
package com.pelvivio.awo.mobile.ra.utils;

/** The fields of a card form; the label is a server label key (UrlRegistry). */
public enum CreditCardEnum {
    firstName("labels_cart_payment_first_name"),
    lastName("labels_cart_payment_last_name"),
    cardNumber("labels_cart_payment_card_number"),
    securityCode("labels_cart_payment_security_code"),
    postalCode("labels_cart_payment_postal_code"),
    cardType("labels_cart_payment_card_type"),
    expMonth("labels_cart_payment_exp_month"),
    expYear("labels_cart_payment_exp_year");

    private final String label;

    CreditCardEnum(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
