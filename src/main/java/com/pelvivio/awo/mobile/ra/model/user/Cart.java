/*
 * Holds cart status as sent for display: item count, status, messages, two links and the time
 * left. Every scalar field is a String, counts and times included, so any arithmetic needs parsing
 * by the caller.
 */
package com.pelvivio.awo.mobile.ra.model.user;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    private String itemsCount;
    private String status;
    private String message;
    /**
     * Starts as an empty ArrayList, so getMessages returns a usable list before any setter runs;
     * setMessages replaces it, and passing null makes the getter return null.
     */
    private List<String> messages = new ArrayList<String>();
    private String abandonCartLink;
    private String viewCartLink;
    /**
     * Held apart from timeleftInSec; the two are set independently and nothing here converts
     * between them.
     */
    private String timeLeft;
    private String timeleftInSec;

    public String getAbandonCartLink() {
        return abandonCartLink;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public String getTimeleftInSec() {
        return timeleftInSec;
    }

    public String getViewCartLink() {
        return viewCartLink;
    }

    public void setAbandonCartLink(String abandonCartLink) {
        this.abandonCartLink = abandonCartLink;
    }

    public void setItemsCount(String itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTimeleftInSec(String timeleftInSec) {
        this.timeleftInSec = timeleftInSec;
    }

    public void setViewCartLink(String viewCartLink) {
        this.viewCartLink = viewCartLink;
    }
}
