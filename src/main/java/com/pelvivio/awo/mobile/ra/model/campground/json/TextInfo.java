/*
 * Holds one piece of display text with an optional token, an HTML flag and a TextType. The type
 * starts as GENERIC, the HTML flag starts as false, and setters overwrite them without checks.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

public class TextInfo {
    //Default content
    private String defaultContent;
    //Whether the content is HTML or not.
    private boolean isHtml;
    private String token;
    //The content text type
    private TextType type = TextType.GENERIC;

    public String getDefaultContent() {
        return this.defaultContent;
    }

    public String getToken() {
        return this.token;
    }

    public TextType getType() {
        return this.type;
    }

    public boolean isHtml() {
        return this.isHtml;
    }

    public void setDefaultContent(String content) {
        this.defaultContent = content;
    }

    public void setHtml(boolean isHtml) {
        this.isHtml = isHtml;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(TextType type) {
        this.type = type;
    }
}
