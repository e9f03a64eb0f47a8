/*
 * Extends CampingReservation with string fields describing a boat, its captain and its slip, on
 * top of every inherited reservation field.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class MarinaReservation extends CampingReservation {
  private String boatDockingOrientation;

  private String boatElectricityHookup;

  /**
   * boatLength is a string, unlike the inherited int maxEquipmentLength, so comparing the two
   * requires parsing.
   */
  private String boatLength;

  private String boatName;

  private String boatOwner;

  private String boatRegistrationNumber;

  private String boatTieUp;

  private String captainName;

  private String slipType;

  /**
   * Each getter returns its field unchanged, with no fallback to the inherited equipment values.
   */
  public String getBoatDockingOrientation() {
    return boatDockingOrientation;
  }

  public String getBoatElectricityHookup() {
    return boatElectricityHookup;
  }

  public String getBoatLength() {
    return boatLength;
  }

  public String getBoatName() {
    return boatName;
  }

  public String getBoatOwner() {
    return boatOwner;
  }

  public String getBoatRegistrationNumber() {
    return boatRegistrationNumber;
  }

  public String getBoatTieUp() {
    return boatTieUp;
  }

  public String getCaptainName() {
    return captainName;
  }

  public String getSlipType() {
    return slipType;
  }
}
