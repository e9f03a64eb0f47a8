/*
 * Holds one ticket's barcode, ticket number, tour name and tour time, all strings set and read
 * through plain setters and getters with no checks.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class SingleTicketData {

    /**
     * The barcode is kept as text exactly as given; this class neither encodes nor validates it.
     */
    private String barcode;
    private String ticketNumber;
    private String tourName;
    private String tourTime;

    public String getBarcode() {
        return barcode;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTourName() {
        return tourName;
    }

    public String getTourTime() {
        return tourTime;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setTourTime(String tourTime) {
        this.tourTime = tourTime;
    }
}
