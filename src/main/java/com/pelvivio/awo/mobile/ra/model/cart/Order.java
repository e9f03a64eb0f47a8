/*
 * Carries one cart order as a flat set of properties: identifiers, dates kept as strings,
 * reservation and marina flags, status codes, price, site and trip data, and a list of vessel
 * names. Every field is read and written through a plain getter and setter with no validation and
 * no derived state, so each value stays exactly as the last setter left it. Except vesselList,
 * each field is a reference type that starts null, so callers can tell an unset value from false
 * or zero.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class Order {
    /**
     * Dates are kept as unparsed strings, so no format is checked here; arrivalDate and orderDate
     * hold whatever text their setters received.
     */
    private String arrivalDate;
    /**
     * The Boolean wrappers in this class are three-state: null until a setter runs. Unboxing one
     * into a boolean, for example in an if test, throws NullPointerException while it is still
     * null.
     */
    private Boolean boatInfo;
    private String cartItemID;
    private Boolean collectBoatOwnerInfo;
    private Boolean collectCaptainInfo;
    /**
     * Long wrappers, like the IDs that follow, start null rather than 0. An order whose contract
     * or trip was never set keeps null, and auto-unboxing such a field into a long throws.
     */
    private Long concurrencyVersionNumber;
    private Long contractID;
    private Long customerID;
    /**
     * Nested objects such as Details, Price and CampingSite are stored by reference as passed in.
     * Changing the passed object after setDetails also changes what getDetails returns.
     */
    private Details details;
    private Boolean marinaReservation;
    private String orderDate;
    private Long orderID;
    private String orderNumber;
    private String orderType;
    private String origMarinaReservationNumber;
    /**
     * The four orms ID fields hold numeric codes only. Nothing here maps them to names or checks
     * them against status, which is a separate string field.
     */
    private Long ormsConfirmationStatusID;
    private Long ormsOrderStatusID;
    private Long ormsOrderTypeID;
    private Long ormsProcessStatusID;
    private Long parkID;
    private Boolean pending;
    private Price price;
    private Boolean priceCalculated;
    private String salesCategory;
    private Long selectedOrderProfileMarinaVesselID;
    private CampingSite site;
    private String slipAndDock;
    private String status;
    private Boolean toEnrollProgram;
    private Long tripID;
    private String tripName;
    /**
     * units is a Long like the IDs, so a missing count reads null rather than 0.
     */
    private Long units;
    /**
     * The only field with a start value: an empty ArrayList. Callers can append to getVesselList
     * without a null check until setVesselList stores another list, which may be null.
     */
    private List<String> vesselList = new ArrayList<>();

    public String getArrivalDate() {
        return arrivalDate;
    }

    public Boolean getBoatInfo() {
        return boatInfo;
    }

    public String getCartItemID() {
        return cartItemID;
    }

    public Boolean getCollectBoatOwnerInfo() {
        return collectBoatOwnerInfo;
    }

    public Boolean getCollectCaptainInfo() {
        return collectCaptainInfo;
    }

    public Long getConcurrencyVersionNumber() {
        return concurrencyVersionNumber;
    }

    public Long getContractID() {
        return contractID;
    }

    public Long getCustomerID() {
        return customerID;
    }

    public Details getDetails() {
        return details;
    }

    public Boolean getMarinaReservation() {
        return marinaReservation;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Long getOrderID() {
        return orderID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrigMarinaReservationNumber() {
        return origMarinaReservationNumber;
    }

    public Long getOrmsConfirmationStatusID() {
        return ormsConfirmationStatusID;
    }

    public Long getOrmsOrderStatusID() {
        return ormsOrderStatusID;
    }

    public Long getOrmsOrderTypeID() {
        return ormsOrderTypeID;
    }

    public Long getOrmsProcessStatusID() {
        return ormsProcessStatusID;
    }

    public Long getParkID() {
        return parkID;
    }

    public Boolean getPending() {
        return pending;
    }

    public Price getPrice() {
        return price;
    }

    public Boolean getPriceCalculated() {
        return priceCalculated;
    }

    public String getSalesCategory() {
        return salesCategory;
    }

    public Long getSelectedOrderProfileMarinaVesselID() {
        return selectedOrderProfileMarinaVesselID;
    }

    public CampingSite getSite() {
        return site;
    }

    public String getSlipAndDock() {
        return slipAndDock;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getToEnrollProgram() {
        return toEnrollProgram;
    }

    public Long getTripID() {
        return tripID;
    }

    public String getTripName() {
        return tripName;
    }

    public Long getUnits() {
        return units;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * order's vessels directly.
     */
    public List<String> getVesselList() {
        return vesselList;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBoatInfo(Boolean boatInfo) {
        this.boatInfo = boatInfo;
    }

    public void setCartItemID(String cartItemID) {
        this.cartItemID = cartItemID;
    }

    public void setCollectBoatOwnerInfo(Boolean collectBoatOwnerInfo) {
        this.collectBoatOwnerInfo = collectBoatOwnerInfo;
    }

    public void setCollectCaptainInfo(Boolean collectCaptainInfo) {
        this.collectCaptainInfo = collectCaptainInfo;
    }

    public void setConcurrencyVersionNumber(Long concurrencyVersionNumber) {
        this.concurrencyVersionNumber = concurrencyVersionNumber;
    }

    public void setContractID(Long contractID) {
        this.contractID = contractID;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setMarinaReservation(Boolean marinaReservation) {
        this.marinaReservation = marinaReservation;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderID(Long orderID) {
        this.orderID = orderID;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrigMarinaReservationNumber(String origMarinaReservationNumber) {
        this.origMarinaReservationNumber = origMarinaReservationNumber;
    }

    public void setOrmsConfirmationStatusID(Long ormsConfirmationStatusID) {
        this.ormsConfirmationStatusID = ormsConfirmationStatusID;
    }

    public void setOrmsOrderStatusID(Long ormsOrderStatusID) {
        this.ormsOrderStatusID = ormsOrderStatusID;
    }

    public void setOrmsOrderTypeID(Long ormsOrderTypeID) {
        this.ormsOrderTypeID = ormsOrderTypeID;
    }

    public void setOrmsProcessStatusID(Long ormsProcessStatusID) {
        this.ormsProcessStatusID = ormsProcessStatusID;
    }

    public void setParkID(Long parkID) {
        this.parkID = parkID;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPriceCalculated(Boolean priceCalculated) {
        this.priceCalculated = priceCalculated;
    }

    public void setSalesCategory(String salesCategory) {
        this.salesCategory = salesCategory;
    }

    public void setSelectedOrderProfileMarinaVesselID(Long selectedOrderProfileMarinaVesselID) {
        this.selectedOrderProfileMarinaVesselID = selectedOrderProfileMarinaVesselID;
    }

    public void setSite(CampingSite site) {
        this.site = site;
    }

    public void setSlipAndDock(String slipAndDock) {
        this.slipAndDock = slipAndDock;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToEnrollProgram(Boolean toEnrollProgram) {
        this.toEnrollProgram = toEnrollProgram;
    }

    public void setTripID(Long tripID) {
        this.tripID = tripID;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setUnits(Long units) {
        this.units = units;
    }

    /**
     * Stores the passed list reference as is, so later changes the caller makes to that list show
     * through getVesselList.
     */
    public void setVesselList(List<String> vesselList) {
        this.vesselList = vesselList;
    }
}
