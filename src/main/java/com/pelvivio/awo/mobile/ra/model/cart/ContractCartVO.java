/*
 * Describes one contract's part of a cart: its code, id and display name, the owning customer, a
 * status string, payment settings, and the orders placed under it. The two lists start as empty
 * ArrayLists, so they can be iterated or appended to through their getters before any setter runs.
 * All other values read null until set.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.ArrayList;
import java.util.List;

public class ContractCartVO
{
    private String contractCode;
    private Long contractID;
    private String contractNameForCart;
    private Long customerID;
    private List<Order> orders = new ArrayList<>();
    /**
     * Typed List<Object>, so nothing here constrains what an entry is and readers must cast.
     * Passing null to the setter replaces the empty default with null.
     */
    private List<Object> ruleViolatedProductIds = new ArrayList<>();
    private String status;
    /**
     * Boxed, so besides true and false it has a third state, null, when never set.
     */
    private Boolean minimumPaymentSelectionEnabled;
    /**
     * Plain string; this class defines and checks no allowed values for it.
     */
    private String paymentChoice;

    public String getContractCode() {
        return contractCode;
    }

    public Long getContractID() {
        return contractID;
    }

    public String getContractNameForCart() {
        return contractNameForCart;
    }

    public Long getCustomerID() {
        return customerID;
    }

    public Boolean getMinimumPaymentSelectionEnabled() {
        return minimumPaymentSelectionEnabled;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public String getPaymentChoice() {
        return paymentChoice;
    }

    public List<Object> getRuleViolatedProductIds() {
        return ruleViolatedProductIds;
    }

    public String getStatus() {
        return status;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setContractID(Long contractID) {
        this.contractID = contractID;
    }

    public void setContractNameForCart(String contractNameForCart) {
        this.contractNameForCart = contractNameForCart;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    public void setMinimumPaymentSelectionEnabled(Boolean minimumPaymentSelectionEnabled) {
        this.minimumPaymentSelectionEnabled = minimumPaymentSelectionEnabled;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setPaymentChoice(String paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public void setRuleViolatedProductIds(List<Object> ruleViolatedProductIds) {
        this.ruleViolatedProductIds = ruleViolatedProductIds;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
