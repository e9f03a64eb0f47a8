/*
 * Describes one shopping cart: its ids, owner, timer status and expiry, and the per-contract
 * groups of items it holds as ContractCartVO entries. Only the contract list starts non-null, as
 * an empty ArrayList, so a fresh cart can be iterated or appended to without a null check. Every
 * other property is boxed or a String and reads null until set. The list getter returns the field
 * itself, so items added through it become part of this cart.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class CartOrder
{
    private String brand;
    private Long cartID;
    private String cartTimerStatus;
    private String cartUUID;
    /**
     * Replaced wholesale by setContractCartVOs; passing null there makes the getter return null
     * despite this initial value.
     */
    private List<ContractCartVO> contractCartVOs = new ArrayList<>();
    private Long customerID;
    private Boolean hideTimer;
    private String nextCartItemID;
    private Boolean processingInProgress;
    /**
     * Stored as given; this class neither counts it down nor compares it with cartTimerStatus.
     */
    private Long timeToExpiry;

    public String getBrand () {
        return brand;
    }

    public Long getCartID () {
        return cartID;
    }

    public String getCartTimerStatus () {
        return cartTimerStatus;
    }

    public String getCartUUID () {
        return cartUUID;
    }

    public List<ContractCartVO> getContractCartVOs () {
        return contractCartVOs;
    }

    public Long getCustomerID () {
        return customerID;
    }

    public Boolean getHideTimer () {
        return hideTimer;
    }

    public String getNextCartItemID () {
        return nextCartItemID;
    }

    public Boolean getProcessingInProgress () {
        return processingInProgress;
    }

    public Long getTimeToExpiry () {
        return timeToExpiry;
    }

    public void setBrand (String brand) {
        this.brand = brand;
    }

    public void setCartID (Long cartID) {
        this.cartID = cartID;
    }

    public void setCartTimerStatus (String cartTimerStatus) {
        this.cartTimerStatus = cartTimerStatus;
    }

    public void setCartUUID (String cartUUID) {
        this.cartUUID = cartUUID;
    }

    public void setContractCartVOs (List<ContractCartVO> contractCartVOs) {
        this.contractCartVOs = contractCartVOs;
    }

    public void setCustomerID (Long customerID) {
        this.customerID = customerID;
    }

    public void setHideTimer (Boolean hideTimer) {
        this.hideTimer = hideTimer;
    }

    public void setNextCartItemID (String nextCartItemID) {
        this.nextCartItemID = nextCartItemID;
    }

    public void setProcessingInProgress (Boolean processingInProgress) {
        this.processingInProgress = processingInProgress;
    }

    public void setTimeToExpiry (Long timeToExpiry) {
        this.timeToExpiry = timeToExpiry;
    }
}
