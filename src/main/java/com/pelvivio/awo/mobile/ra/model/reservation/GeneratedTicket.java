/*
 * Describes one generated ticket record: tour and facility names, customer, organization, price,
 * type, entry status and identifiers. It holds both a single SingleTicketData and a list of them,
 * plus a combo flag and a combo tour name. The setters store each value independently, so nothing
 * here keeps ticket, tickets and combo consistent. All members are plain accessors.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class GeneratedTicket {
  private boolean combo;

  private String comboTourName;

  private String customerName;

  private String facilityName;

  private String organization;

  /**
   * productId and ticketInstID are longs that read 0 until set.
   */
  private long productId;

  private SingleTicketData ticket;

  private String ticketEntryStatus;

  private long ticketInstID;

  /**
   * The price is kept as a string as given, so any arithmetic needs parsing outside this class.
   */
  private String ticketPrice;

  private String ticketType;

  /**
   * Null until setTickets is called. getTickets returns the stored list, not a copy.
   */
  private List<SingleTicketData> tickets;

  /**
   * tourDate is also a plain string, and no format is enforced here.
   */
  private String tourDate;

  public String getComboTourName() {
    return comboTourName;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getFacilityName() {
    return facilityName;
  }

  public String getOrganization() {
    return organization;
  }

  public long getProductId() {
    return productId;
  }

  public SingleTicketData getTicket() {
    return ticket;
  }

  public String getTicketEntryStatus() {
    return ticketEntryStatus;
  }

  public long getTicketInstID() {
    return ticketInstID;
  }

  public String getTicketPrice() {
    return ticketPrice;
  }

  public String getTicketType() {
    return ticketType;
  }

  public List<SingleTicketData> getTickets() {
    return tickets;
  }

  public String getTourDate() {
    return tourDate;
  }

  public boolean isCombo() {
    return combo;
  }

  public void setCombo(boolean combo) {
    this.combo = combo;
  }

  public void setComboTourName(String comboTourName) {
    this.comboTourName = comboTourName;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setFacilityName(String facilityName) {
    this.facilityName = facilityName;
  }

  public void setOrganization(String organization) {
    this.organization = organization;
  }

  public void setProductId(long productId) {
    this.productId = productId;
  }

  public void setTicket(SingleTicketData ticket) {
    this.ticket = ticket;
  }

  public void setTicketEntryStatus(String ticketEntryStatus) {
    this.ticketEntryStatus = ticketEntryStatus;
  }

  public void setTicketInstID(long ticketInstID) {
    this.ticketInstID = ticketInstID;
  }

  public void setTicketPrice(String ticketPrice) {
    this.ticketPrice = ticketPrice;
  }

  public void setTicketType(String ticketType) {
    this.ticketType = ticketType;
  }

  public void setTickets(List<SingleTicketData> tickets) {
    this.tickets = tickets;
  }

  public void setTourDate(String tourDate) {
    this.tourDate = tourDate;
  }
}
