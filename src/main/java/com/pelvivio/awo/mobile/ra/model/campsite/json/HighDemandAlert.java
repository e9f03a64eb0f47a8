/*
 * Only getters exist; choosing between the token's text and defaultContent is left to the code
 * that reads both.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

/**
 * Alert shown before booking a site in high demand: a label token and the content used when the token has no text.
 */
public class HighDemandAlert {
    private String token;
    private String defaultContent;

    public String getToken() {
        return token;
    }

    public String getDefaultContent() {
        return defaultContent;
    }
}
