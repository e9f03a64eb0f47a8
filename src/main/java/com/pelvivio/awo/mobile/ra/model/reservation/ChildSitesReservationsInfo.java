/*
 * Pairs a message string with a list of child-site reservation numbers. The getter returns the
 * stored list itself, or null if setChildSiteResNums was never called.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class ChildSitesReservationsInfo {
  private String associationMessage;

  private List<String> childSiteResNums;

  public String getAssociationMessage() {
    return associationMessage;
  }

  public List<String> getChildSiteResNums() {
    return childSiteResNums;
  }

  public void setAssociationMessage(String associationMessage) {
    this.associationMessage = associationMessage;
  }

  public void setChildSiteResNums(List<String> childSiteResNums) {
    this.childSiteResNums = childSiteResNums;
  }
}
