/*
 * Carries the details of one payment entry: card fields, stored-card data, swipe data, the chosen
 * amount, and lists of vouchers and gift cards. The constructor gives the eight main card and name
 * strings an empty-string value and both lists a fresh empty ArrayList, so those getters return
 * non-null values until a setter passes null. The other reference fields start as null, and the
 * two booleans start as false. The list getters return the live lists, so callers can add entries
 * in place without a setter.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class PaymentProperty {

    private String cardNumber;
    private String cardType;
    private List<GiftCardInfo> giftCardsInfo;
    /**
     * Not set by the constructor, so it stays null until setPaymentAmountChoice is called.
     */
    private String paymentAmountChoice;
    private boolean usesFirstReservationCreditCard;
    private String expMonth;
    private String expYear;
    private String firstName;
    private String lastName;
    private String postalCode;
    private String securityCode;
    /**
     * Starts as null, unlike the card string fields, so callers must check for null before they
     * read the stored-card data.
     */
    private CcOnFile ccOnFile;
    private boolean ccOnFileSameAsPayment;
    private String ccPayMethod;
    /**
     * Stored as text and not as a boolean, and it starts as null. Code that reads it must compare
     * strings and deal with null.
     */
    private String postalCodeNotApplicable;
    private String swipeData;
    /**
     * Stored as a String and starts as null, so it stays separate from swipeData, and no rule here
     * links the two.
     */
    private String swiped;
    private List<String> vouchers;

    /**
     * Defaults are set here so that a new instance has "" in place of null for cardType,
     * cardNumber, expMonth, expYear, firstName, lastName, securityCode and postalCode. It also
     * gets its own empty vouchers and giftCardsInfo lists, which means no two instances share a
     * list.
     */
    public PaymentProperty() {
        this.cardType = "";
        this.cardNumber = "";
        this.expMonth = "";
        this.expYear = "";
        this.firstName = "";
        this.lastName = "";
        this.securityCode = "";
        this.postalCode = "";
        this.vouchers = new ArrayList<>();
        this.giftCardsInfo = new ArrayList<>();
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCardType() {
        return this.cardType;
    }

    public CcOnFile getCcOnFile() {
        return this.ccOnFile;
    }

    public String getCcPayMethod() {
        return this.ccPayMethod;
    }

    public String getExpMonth() {
        return this.expMonth;
    }

    public String getExpYear() {
        return this.expYear;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public List<GiftCardInfo> getGiftCardsInfo() {
        return this.giftCardsInfo;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getPaymentAmountChoice() {
        return this.paymentAmountChoice;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getPostalCodeNotApplicable() {
        return this.postalCodeNotApplicable;
    }

    public String getSecurityCode() {
        return this.securityCode;
    }

    public String getSwipeData() {
        return this.swipeData;
    }

    public String getSwiped() {
        return this.swiped;
    }

    /**
     * Returns the same list the object holds. Calling getVouchers().add(...) on a new instance
     * adds to the ArrayList made in the constructor.
     */
    public List<String> getVouchers() {
        return this.vouchers;
    }

    public boolean isCcOnFileSameAsPayment() {
        return this.ccOnFileSameAsPayment;
    }

    public boolean isUsesFirstReservationCreditCard() {
        return this.usesFirstReservationCreditCard;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCcOnFile(CcOnFile ccOnFile) {
        this.ccOnFile = ccOnFile;
    }

    public void setCcOnFileSameAsPayment(boolean ccOnFileSameAsPayment) {
        this.ccOnFileSameAsPayment = ccOnFileSameAsPayment;
    }

    public void setCcPayMethod(String ccPayMethod) {
        this.ccPayMethod = ccPayMethod;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGiftCardsInfo(List<GiftCardInfo> giftCardsInfo) {
        this.giftCardsInfo = giftCardsInfo;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPaymentAmountChoice(String paymentAmountChoice) {
        this.paymentAmountChoice = paymentAmountChoice;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalCodeNotApplicable(String postalCodeNotApplicable) {
        this.postalCodeNotApplicable = postalCodeNotApplicable;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setSwipeData(String swipeData) {
        this.swipeData = swipeData;
    }

    public void setSwiped(String swiped) {
        this.swiped = swiped;
    }

    public void setUsesFirstReservationCreditCard(boolean usesFirstReservationCreditCard) {
        this.usesFirstReservationCreditCard = usesFirstReservationCreditCard;
    }

    /**
     * Swaps in the given list reference as it is. Passing null undoes the constructor's empty-list
     * default, and later getVouchers() calls then return null.
     */
    public void setVouchers(List<String> vouchers) {
        this.vouchers = vouchers;
    }

}
