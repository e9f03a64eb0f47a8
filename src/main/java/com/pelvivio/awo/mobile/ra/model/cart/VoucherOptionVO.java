/*
 * Describes one voucher as mutable properties: its number, type, expiry, face, redeemed and
 * remaining amounts, and the location and product lists it applies to. Setters store arguments as
 * given and getters return them unchanged.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

public class VoucherOptionVO {
  /**
   * The setter keeps the caller's list reference, so later changes to that list, or to the one a
   * getter returns, show through this object.
   */
  private List<String> applicableLocations;
  private List<String> applicableProducts;
  private String expiryDate;
  /**
   * Amounts are doubles starting at 0.0; the class does not derive any one of value, redeemedValue
   * or remainingValue from the others.
   */
  private double redeemedValue;
  private double remainingValue;
  private String type;
  private double value;
  private String voucherNumber;

  public List<String> getApplicableLocations() {
    return applicableLocations;
  }

  public List<String> getApplicableProducts() {
    return applicableProducts;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public double getRedeemedValue() {
    return redeemedValue;
  }

  public double getRemainingValue() {
    return remainingValue;
  }

  public String getType() {
    return type;
  }

  public double getValue() {
    return value;
  }

  public String getVoucherNumber() {
    return voucherNumber;
  }

  public void setApplicableLocations(final List<String> applicableLocations) {
    this.applicableLocations = applicableLocations;
  }

  public void setApplicableProducts(final List<String> applicableProducts) {
    this.applicableProducts = applicableProducts;
  }

  public void setExpiryDate(final String expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setRedeemedValue(final double redeemedValue) {
    this.redeemedValue = redeemedValue;
  }

  public void setRemainingValue(final double remainingValue) {
    this.remainingValue = remainingValue;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public void setValue(final double value) {
    this.value = value;
  }

  public void setVoucherNumber(final String voucherNumber) {
    this.voucherNumber = voucherNumber;
  }

}
