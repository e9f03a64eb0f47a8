/*
 * Pairs a list of ticket review entries with a current position index that starts at 0.
 */
package com.pelvivio.awo.mobile.ra.model.reservation;

import java.util.List;

public class TicketReview {

	List<SingleTicketReviewData> tickets;

	int position = 0;

	public int getPosition(){
		return position;
	}

	public List<SingleTicketReviewData> getTickets() {
		return tickets;
	}

	/**
	 * The position is not checked against the list size, and tickets stays null until setTickets
	 * is called.
	 */
	public void setPosition(int position) {
		this.position = position;
	}
	public void setTickets(List<SingleTicketReviewData> tickets) {
		this.tickets = tickets;
	}

}
