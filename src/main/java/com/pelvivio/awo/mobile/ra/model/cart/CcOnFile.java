/*
 * Write-only holder of card fields for checkout: it has setters and no getters, so its values can
 * leave only through direct field access such as serialization. Expiry month and year stay
 * strings, and no setter checks its input.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

/**
 * The credit card on file sent with a checkout.
 */
public class CcOnFile {
    private String firstName;
    private String lastName;
    private String cardNumber;
    private String cardType;
    private String expMonth;
    private String expYear;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }
}
