/*
 * Groups access details for a reservation, each read and replaced through a plain getter and
 * setter: two Note values, a reservation code, and a list of VehicleAccessCode entries.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import com.pelvivio.awo.mobile.ra.model.common.Note;

import java.util.List;

public class AccessCodes {
  private Note accessInfo;

  private Note noAccessCodeInfo;

  private String reservationCode;

  /**
   * Starts null. The setter stores the given list reference, and the getter hands back that same
   * list.
   */
  private List<VehicleAccessCode> vehicleCodes;

  public Note getAccessInfo() {
    return accessInfo;
  }

  public Note getNoAccessCodeInfo() {
    return noAccessCodeInfo;
  }

  public String getReservationCode() {
    return reservationCode;
  }

  public List<VehicleAccessCode> getVehicleCodes() {
    return vehicleCodes;
  }

  public void setAccessInfo(Note accessInfo) {
    this.accessInfo = accessInfo;
  }

  public void setNoAccessCodeInfo(Note noAccessCodeInfo) {
    this.noAccessCodeInfo = noAccessCodeInfo;
  }

  public void setReservationCode(String reservationCode) {
    this.reservationCode = reservationCode;
  }

  public void setVehicleCodes(List<VehicleAccessCode> vehicleCodes) {
    this.vehicleCodes = vehicleCodes;
  }
}
