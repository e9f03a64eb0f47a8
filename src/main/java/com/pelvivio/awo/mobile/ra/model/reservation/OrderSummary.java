/*
 * Abstract base for an order's summary data: identifiers for the order, customer, park and
 * statuses, money amounts, park name and state code, and a flag for showing the summary.
 * Subclasses must report, through the two abstract methods, whether the order is a camping order
 * and whether it is a tour order. Everything else is plain field access.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public abstract class OrderSummary {
  /**
   * balance, pastPaid and price are doubles stored as given. No relation such as balance = price -
   * pastPaid is computed or enforced here, and doubles can carry binary rounding on cents.
   */
  private double balance;

  private long confirmationStatusID;

  private String contractCode;

  private long customerID;

  /**
   * Starts true, so a new summary reports isDisplayOrderSummary() as true until it is set to
   * false.
   */
  private boolean displayOrderSummary = true;

  private long orderId;

  private long orderSalesCategoryId;

  private long orderStatusID;

  private long parkID;

  private String parkName;

  private double pastPaid;

  private double price;

  private String stateCode;

  /**
   * pending is a long, not a boolean, and reads 0 until set.
   */
  private long pending;

  private String orderNumber;

  public double getBalance() {
    return balance;
  }

  public long getConfirmationStatusID() {
    return confirmationStatusID;
  }

  public String getContractCode() {
    return contractCode;
  }

  public long getCustomerID() {
    return customerID;
  }

  public long getOrderId() {
    return orderId;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public long getOrderSalesCategoryId() {
    return orderSalesCategoryId;
  }

  public long getOrderStatusID() {
    return orderStatusID;
  }

  public long getParkID() {
    return parkID;
  }

  public String getParkName() {
    return parkName;
  }

  public double getPastPaid() {
    return pastPaid;
  }

  public long getPending() {
    return pending;
  }

  public double getPrice() {
    return price;
  }

  public String getStateCode() {
    return stateCode;
  }

  public boolean isDisplayOrderSummary() {
    return displayOrderSummary;
  }

  /**
   * The two checks are independent abstract methods, so a subclass could return true or false for
   * both. Nothing here makes them exclusive.
   */
  public abstract boolean isCampingOrder();

  public abstract boolean isTourOrder();

  public void setBalance(double balance) {
    this.balance = balance;
  }

  public void setConfirmationStatusID(long confirmationStatusID) {
    this.confirmationStatusID = confirmationStatusID;
  }

  public void setContractCode(String contractCode) {
    this.contractCode = contractCode;
  }

  public void setCustomerID(long customerID) {
    this.customerID = customerID;
  }

  public void setDisplayOrderSummary(boolean displayOrderSummary) {
    this.displayOrderSummary = displayOrderSummary;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public void setOrderSalesCategoryId(long orderSalesCategoryId) {
    this.orderSalesCategoryId = orderSalesCategoryId;
  }

  public void setOrderStatusID(long orderStatusID) {
    this.orderStatusID = orderStatusID;
  }

  public void setParkID(long parkID) {
    this.parkID = parkID;
  }

  public void setParkName(String parkName) {
    this.parkName = parkName;
  }

  public void setPastPaid(double pastPaid) {
    this.pastPaid = pastPaid;
  }

  public void setPending(long pending) {
    this.pending = pending;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setStateCode(String stateCode) {
    this.stateCode = stateCode;
  }
}
