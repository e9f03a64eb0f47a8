/*
 * Holds a piece of cart text: a token, its default content, and whether that content is HTML. The
 * flag follows the isX/setX bean pattern, so its property name is html, and it defaults to false.
 */
package com.pelvivio.awo.mobile.ra.model.cart;

public class CartTextInfo {
    private String defaultContent;
    private String token;
    private boolean isHtml;

    public String getDefaultContent() {
        return defaultContent;
    }

    public String getToken() {
        return token;
    }

    public boolean isHtml() {
        return isHtml;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHtml(boolean html) {
        isHtml = html;
    }
}
