/*
 * Plain mutable holder pairing a reservation number with an association message; both are free
 * text, may be null, and the setters store whatever they are given without checks.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class PrimaryReservationInfo {
    private String associationMessage;
    private String reservationNumber;

    public String getAssociationMessage() {
        return associationMessage;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setAssociationMessage(String associationMessage) {
        this.associationMessage = associationMessage;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }
}
