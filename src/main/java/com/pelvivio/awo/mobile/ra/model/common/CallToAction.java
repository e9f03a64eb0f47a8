/*
 * Read-only type and url strings; type is not mapped to an enum here, so unknown types pass
 * through unchanged.
 */
package com.pelvivio.awo.mobile.ra.model.common;

/**
 * What a facility offers to do (its type, e.g. LISTING) and where it leads.
 */
public class CallToAction {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
