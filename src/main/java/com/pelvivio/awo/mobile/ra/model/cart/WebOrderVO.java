/*
 * Base record for an order held in the web cart: identifiers, customer and contract codes, order
 * date, several numeric status IDs, type and status, a price object and state flags.
 * WebCampingOrderVO extends it with reservation details. Every accessor reads or writes just its
 * own field with no checks, and reference fields are shared with callers rather than copied.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import com.pelvivio.awo.mobile.ra.model.reservation.AccessCodes;

import java.util.Calendar;

public class WebOrderVO {
  private AccessCodes accessCodes;
  private CartItemID cartItemID;
  /**
   * Held as a plain long starting at 0; this class only carries the value and never compares or
   * increments it.
   */
  private long concurrencyVersionNumber;
  private String contractCode;
  private long customerId;
  private RedeemAmountOption newRedeem;
  /**
   * Calendar is mutable and is stored and returned as the same instance, so changing the returned
   * Calendar changes this order's date.
   */
  private Calendar orderDate;
  private long orderID;
  private String orderNumber;
  /**
   * The four status ID longs start at 0 and are independent numbers; no mapping to status or type
   * is done here.
   */
  private long ormsConfirmationStatusId;
  private long ormsOrderStatusId;
  private long ormsOrderTypeId;
  private long ormsProcessStatusId;
  /**
   * Typed as the base price class, so it can also hold a WebCampingOrderPriceVO; null until
   * setPrice runs.
   */
  private WebOrderPriceVO price;
  private String type;
  /**
   * status is a separate object from the type string and from the numeric status IDs; nothing
   * keeps them in step.
   */
  private WebReservationStatus status;
  private boolean pending;
  /**
   * priceCalculated defaults false and standalone defaults true; these initializers run on every
   * new instance, subclass instances included, before any setter.
   */
  private boolean priceCalculated = false;
  private boolean standalone = true;
  /**
   * noPassSelected and pending have no initializer, so they start false.
   */
  private boolean noPassSelected;

  public AccessCodes getAccessCodes() {
    return accessCodes;
  }

  public CartItemID getCartItemID() {
    return cartItemID;
  }

  public long getConcurrencyVersionNumber() {
    return concurrencyVersionNumber;
  }

  public String getContractCode() {
    return contractCode;
  }

  public long getCustomerId() {
    return customerId;
  }

  public RedeemAmountOption getNewRedeem() {
    return newRedeem;
  }

  public Calendar getOrderDate() {
    return orderDate;
  }

  public long getOrderID() {
    return orderID;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public long getOrmsConfirmationStatusId() {
    return ormsConfirmationStatusId;
  }

  public long getOrmsOrderStatusId() {
    return ormsOrderStatusId;
  }

  public long getOrmsOrderTypeId() {
    return ormsOrderTypeId;
  }

  public long getOrmsProcessStatusId() {
    return ormsProcessStatusId;
  }

  public WebOrderPriceVO getPrice() {
    return price;
  }

  public WebReservationStatus getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  public boolean isNoPassSelected() {
    return noPassSelected;
  }

  public boolean isPending() {
    return pending;
  }

  public boolean isPriceCalculated() {
    return priceCalculated;
  }

  public boolean isStandalone() {
    return standalone;
  }

  public void setAccessCodes(final AccessCodes accessCodes) {
    this.accessCodes = accessCodes;
  }

  public void setCartItemID(final CartItemID cartItemID) {
    this.cartItemID = cartItemID;
  }

  public void setConcurrencyVersionNumber(final long concurrencyVersionNumber) {
    this.concurrencyVersionNumber = concurrencyVersionNumber;
  }

  public void setContractCode(final String contractCode) {
    this.contractCode = contractCode;
  }

  public void setCustomerId(final long customerId) {
    this.customerId = customerId;
  }

  public void setNewRedeem(final RedeemAmountOption newRedeem) {
    this.newRedeem = newRedeem;
  }

  public void setNoPassSelected(final boolean noPassSelected) {
    this.noPassSelected = noPassSelected;
  }

  public void setOrderDate(final Calendar orderDate) {
    this.orderDate = orderDate;
  }

  public void setOrderID(final long orderID) {
    this.orderID = orderID;
  }

  public void setOrderNumber(final String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public void setOrmsConfirmationStatusId(final long ormsConfirmationStatusId) {
    this.ormsConfirmationStatusId = ormsConfirmationStatusId;
  }

  public void setOrmsOrderStatusId(final long ormsOrderStatusId) {
    this.ormsOrderStatusId = ormsOrderStatusId;
  }

  public void setOrmsOrderTypeId(final long ormsOrderTypeId) {
    this.ormsOrderTypeId = ormsOrderTypeId;
  }

  public void setOrmsProcessStatusId(final long ormsProcessStatusId) {
    this.ormsProcessStatusId = ormsProcessStatusId;
  }

  public void setPending(final boolean pending) {
    this.pending = pending;
  }

  public void setPrice(final WebOrderPriceVO price) {
    this.price = price;
  }

  /**
   * Setting this flag computes nothing; the price object must be set separately via setPrice.
   */
  public void setPriceCalculated(final boolean priceCalculated) {
    this.priceCalculated = priceCalculated;
  }

  public void setStandalone(final boolean standalone) {
    this.standalone = standalone;
  }

  public void setStatus(final WebReservationStatus status) {
    this.status = status;
  }

  public void setType(final String type) {
    this.type = type;
  }

}
