package com.pelvivio.awo.mobile.ra.model.cart;

import java.util.List;

/**
 * A note shown to the user, made of a headline and several message lines.
 */
public class OrderNote {
    private String headline;

    private Object icon;

    /**
     * Contains the list of messages for display to the user.
     */
    private List<String> messages;

    /**
     * A label that helps categorize the note.
     */
    private String type;

    /**
     * Transform list of message to a single string with new line character applied to it.
     */
    public String getFormattedMessage() {
        // Both a null list and an empty one give "", so callers never receive null.
        if (messages != null && messages.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String message : messages) {
                builder.append(message);
                builder.append("\n");
            }
            // Removes the newline added after the last message, so ["a","b"] gives "a\nb". A null
            // element is appended as the text "null".
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    public String getHeadline() {
        return headline;
    }

    public Object getIcon() {
        return icon;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getType() {
        return type;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setType(String type) {
        this.type = type;
    }
}
