/*
 * Holds one ticket type's name, quantity, rate, fee and entry date period, all as Strings exposed
 * through getters only; the class has no setters and does no parsing.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

public class TicketTypeQtyView {

	private String entryDatePeriod;

	private String tickTypeFee;

	private String tickTypeName;

	private String tickTypeQty;

	private String tickTypeRate;

	public String getEntryDatePeriod(){
		return entryDatePeriod;
	}

	public String getTickTypeFee(){
		return tickTypeFee;
	}

	public String getTickTypeName(){
		return tickTypeName;
	}

	public String getTickTypeQty(){
		return tickTypeQty;
	}

	public String getTickTypeRate(){
		return tickTypeRate;
	}
}
