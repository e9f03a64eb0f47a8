/*
 * Holds a cart timer's status and remaining time as strings. timeLeft and timeLeftInMilisec are
 * set separately, so nothing keeps the two readings in step or parses either one.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class ShoppingCartTimerVO {
	private String status;
	private String timeLeft;
	private String timeLeftInMilisec;

	public String getStatus() {
		return status;
	}

	public String getTimeLeft() {
		return timeLeft;
	}

	public String getTimeLeftInMilisec() {
		return timeLeftInMilisec;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}

	public void setTimeLeftInMilisec(String timeLeftInMilisec) {
		this.timeLeftInMilisec = timeLeftInMilisec;
	}
}
