/*
 * Plain holder for reservation details: its number, site code and type, arrival date, length of
 * stay and an association message. Every field starts at null or 0 and is set only through the
 * setters, which apply no checks.
 */
package com.pelvivio.awo.mobile.ra.model.campsite;

public class PrimaryOrderInfo {
    private String reservationNumber;
    private String siteCode;
    private String siteType;
    /**
     * Kept as raw text rather than a Date, so any parsing or formatting is left to callers.
     */
    private String arrivalDate;
    /**
     * An int that defaults to 0 until set; nothing here rejects negative values.
     */
    private int lengthOfStay;
    private String associationMessage;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getAssociationMessage() {
        return associationMessage;
    }

    public int getLengthOfStay() {
        return lengthOfStay;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setAssociationMessage(String associationMessage) {
        this.associationMessage = associationMessage;
    }

    public void setLengthOfStay(int lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }
}
