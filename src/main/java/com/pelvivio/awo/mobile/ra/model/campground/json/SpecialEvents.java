/*
 * Groups a facility's special events under a title and a comment, each a TextInfo that may carry
 * HTML. Getters and setters pass references through unchanged.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import java.util.List;

public class SpecialEvents {
    /**
     * Title and comment use TextInfo, so each one carries its own HTML flag and TextType; the
     * caller has to check isHtml before showing the text.
     */
    private TextInfo title;
    private TextInfo comment;
    private List<EventInfo> events;      //The individual events.

    public TextInfo getComment() {
        return this.comment;
    }

    public List<EventInfo> getEvents() {
        return this.events;
    }

    public TextInfo getTitle() {
        return this.title;
    }

    public void setComment(TextInfo comment) {
        this.comment = comment;
    }

    public void setEvents(List<EventInfo> events) {
        this.events = events;
    }

    public void setTitle(TextInfo title) {
        this.title = title;
    }
}
