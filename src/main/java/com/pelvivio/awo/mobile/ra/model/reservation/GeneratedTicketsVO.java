/*
 * Collects the generated tickets for one order, with a stored ticket count and an order number.
 * addGeneratedTicket appends to the same list that getGeneratedTickets returns, and it never
 * updates noOfTickets.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.ArrayList;
import java.util.List;

public class GeneratedTicketsVO {
  /**
   * Starts as an empty ArrayList, so adding works on a fresh instance.
   */
  private List<GeneratedTicket> generatedTickets = new ArrayList<GeneratedTicket>();

  private long noOfTickets;

  private String orderNumber;

  public void addGeneratedTicket(GeneratedTicket ticket) {
    generatedTickets.add(ticket);
  }

  public List<GeneratedTicket> getGeneratedTickets() {
    return generatedTickets;
  }

  public long getNoOfTickets() {
    return noOfTickets;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public void setGeneratedTickets(List<GeneratedTicket> generatedTickets) {
    this.generatedTickets = generatedTickets;
  }

  public void setNoOfTickets(long noOfTickets) {
    this.noOfTickets = noOfTickets;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }
}
