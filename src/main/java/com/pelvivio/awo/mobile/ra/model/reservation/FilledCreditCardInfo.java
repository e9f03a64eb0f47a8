/*
 * Getters only, so every value comes from outside. It keeps lastDigits apart from cardNumber, and
 * nothing here derives one from the other. Expiry month and year stay strings, and any field may
 * be null.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

/**
 * The card on file of a reservation.
 */
public class FilledCreditCardInfo {
    private String cardType;
    private String cardNumber;
    private String lastDigits;
    private String expiryMonth;
    private String expiryYear;
    private String firstName;
    private String lastName;

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
