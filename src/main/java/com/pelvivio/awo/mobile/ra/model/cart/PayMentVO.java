/*
 * Carries three strings of payment state: an offer display text, a process ID and a status. Each
 * is stored as set with no checks and is null until its setter runs.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class PayMentVO {
    private String aaOfferDisplay;

    private String processID;

    private String status;

    public String getAaOfferDisplay() {
        return aaOfferDisplay;
    }

    public String getProcessID() {
        return processID;
    }

    public String getStatus() {
        return status;
    }

    public void setAaOfferDisplay(String aaOfferDisplay) {
        this.aaOfferDisplay = aaOfferDisplay;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
