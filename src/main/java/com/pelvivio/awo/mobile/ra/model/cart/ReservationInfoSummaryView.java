/*
 * Holds a display-ready summary of one reservation as a plain mutable bean. Every value, including
 * dates, counts and lengths, is kept as a String exactly as the caller set it, so nothing here
 * parses, formats or validates it. Each getter returns its field and each setter overwrites it,
 * with no null or empty checks. The pet map is the only field that starts with a value.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.HashMap;
import java.util.Map;

public class ReservationInfoSummaryView {

    private String reservationNumber;
    private String contractCode;
    private String parkNameAndState;
    private String typeSummary;
    private String siteLoop;
    /**
     * Arrival and departure are independent strings. Nothing here compares them or derives
     * lengthOfStay from them, so a caller that changes one of these must update the others itself.
     */
    private String arrivalDate;
    private String departureDate;
    private String numberOfOccupants;
    private String primaryOccupant;
    private String boatLength;
    private String boatName;
    private String lengthOfStay;
    /**
     * Starts as an empty HashMap, so getPetMap returns a usable map on a fresh object. It becomes
     * null only if setPetMap(null) is called.
     */
    private Map<String, String> petMap = new HashMap<>();
    private String cancelLink;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getBoatLength() {
        return boatLength;
    }

    public String getBoatName() {
        return boatName;
    }

    public String getCancelLink() {
        return cancelLink;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getLengthOfStay() {
        return lengthOfStay;
    }

    public String getNumberOfOccupants() {
        return numberOfOccupants;
    }

    public String getParkNameAndState() {
        return parkNameAndState;
    }

    /**
     * Returns the stored map itself, so entries put through it change this object's state.
     */
    public Map<String, String> getPetMap() {
        return petMap;
    }

    public String getPrimaryOccupant() {
        return primaryOccupant;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getSiteLoop() {
        return siteLoop;
    }

    public String getTypeSummary() {
        return typeSummary;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBoatLength(String boatLength) {
        this.boatLength = boatLength;
    }

    public void setBoatName(String boatName) {
        this.boatName = boatName;
    }

    public void setCancelLink(String cancelLink) {
        this.cancelLink = cancelLink;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setLengthOfStay(String lengthOfStay) {
        this.lengthOfStay = lengthOfStay;
    }

    public void setNumberOfOccupants(String numberOfOccupants) {
        this.numberOfOccupants = numberOfOccupants;
    }

    public void setParkNameAndState(String parkNameAndState) {
        this.parkNameAndState = parkNameAndState;
    }

    /**
     * Stores the given map reference as-is and replaces the default empty map.
     */
    public void setPetMap(Map<String, String> petMap) {
        this.petMap = petMap;
    }

    public void setPrimaryOccupant(String primaryOccupant) {
        this.primaryOccupant = primaryOccupant;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public void setSiteLoop(String siteLoop) {
        this.siteLoop = siteLoop;
    }

    public void setTypeSummary(String typeSummary) {
        this.typeSummary = typeSummary;
    }
}
