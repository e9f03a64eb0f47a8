/*
 * Collects the values a checkout submission carries: billing address parts and billing choice,
 * voucher and gift card numbers, redemption settings, acknowledgement and magazine offer answers,
 * and a list of payments. Almost every value is a String, including redeemContractIndex, so any
 * conversion to numbers or flags happens in the code that reads them. Three fields are
 * pre-initialised so a request built without them never reads null: billingChoice as an empty
 * string, and the magazine id and payment lists as empty ArrayLists.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class CheckOutRequest {
    private String billingAddress;
    private String billingCity;
    private String billingCountry;
    private String billingState;
    private String billingZipCode;
    /**
     * Starts as an empty string rather than null, so string methods can be called on it before any
     * setter runs; setBillingChoice(null) undoes that.
     */
    private String billingChoice = "";

    private String voucherNumberHid;
    private String giftCardNumberHid;

    private String redeemOperation;
    private String redeemContractIndex;
    private String redeemContract;

    /**
     * Kept as a String rather than a boolean, so its value is neither converted nor checked here.
     */
    private String acknowlegeAccepted;
    private String magazineOffer;
    /**
     * Declared as the concrete ArrayList type, so its getter and setter work with ArrayList rather
     * than any List.
     */
    private ArrayList<Long> synapseMagazineID = new ArrayList<>();

    /**
     * Empty by default. The getter returns this live list, so payments can be added to it
     * directly, while setPayments replaces it outright.
     */
    private List<PaymentProperty> payments = new ArrayList<>();

    public String getAcknowlegeAccepted() {
        return acknowlegeAccepted;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getBillingChoice() {
        return billingChoice;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public String getBillingState() {
        return billingState;
    }

    public String getBillingZipCode() {
        return billingZipCode;
    }

    public String getGiftCardNumberHid() {
        return giftCardNumberHid;
    }

    public String getMagazineOffer() {
        return magazineOffer;
    }

    public List<PaymentProperty> getPayments() {
        return payments;
    }

    public String getRedeemContract() {
        return redeemContract;
    }

    public String getRedeemContractIndex() {
        return redeemContractIndex;
    }

    public String getRedeemOperation() {
        return redeemOperation;
    }

    public ArrayList<Long> getSynapseMagazineID() {
        return synapseMagazineID;
    }

    public String getVoucherNumberHid() {
        return voucherNumberHid;
    }

    public void setAcknowlegeAccepted(String acknowlegeAccepted) {
        this.acknowlegeAccepted = acknowlegeAccepted;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBillingChoice(String billingChoice) {
        this.billingChoice = billingChoice;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public void setBillingZipCode(String billingZipCode) {
        this.billingZipCode = billingZipCode;
    }

    public void setGiftCardNumberHid(String giftCardNumberHid) {
        this.giftCardNumberHid = giftCardNumberHid;
    }

    public void setMagazineOffer(String magazineOffer) {
        this.magazineOffer = magazineOffer;
    }

    public void setPayments(List<PaymentProperty> payments) {
        this.payments = payments;
    }

    public void setRedeemContract(String redeemContract) {
        this.redeemContract = redeemContract;
    }

    public void setRedeemContractIndex(String redeemContractIndex) {
        this.redeemContractIndex = redeemContractIndex;
    }

    public void setRedeemOperation(String redeemOperation) {
        this.redeemOperation = redeemOperation;
    }

    public void setSynapseMagazineID(ArrayList<Long> synapseMagazineID) {
        this.synapseMagazineID = synapseMagazineID;
    }

    public void setVoucherNumberHid(String voucherNumberHid) {
        this.voucherNumberHid = voucherNumberHid;
    }
}
