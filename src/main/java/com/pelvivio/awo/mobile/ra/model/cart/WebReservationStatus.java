/*
 * Stores a status as two plain strings, enumClass and name; nothing here resolves them to a Java
 * enum.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class WebReservationStatus {
  private String enumClass;
  private String name;

  public String getEnumClass() {
    return enumClass;
  }

  public String getName() {
    return name;
  }

  public void setEnumClass(final String enumClass) {
    this.enumClass = enumClass;
  }

  public void setName(final String name) {
    this.name = name;
  }

}
