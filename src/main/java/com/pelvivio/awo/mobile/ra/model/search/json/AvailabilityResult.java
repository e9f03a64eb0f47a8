/*
 * Pairs a reservable-type string with an availability flag; the type starts null and the flag
 * starts false until their setters run.
 */
package com.pelvivio.awo.mobile.ra.model.search.json;

public class AvailabilityResult {
    private String reservableType;
    private boolean available;


    public String getReservableType() {
        return reservableType;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setReservableType(String reservableType) {
        this.reservableType = reservableType;
    }
}
