/*
 * Read-only holder for one site type: content, error, exception note, range and site-type strings
 * plus a list of Attr values. It declares getters but no setters.
 */
package com.pelvivio.awo.mobile.ra.model.campground.json;

import com.pelvivio.awo.mobile.ra.model.common.Attr;

import java.util.List;

public class BookingWindowSiteTypeContent {
    private String content;
    private String error;
    private String exceptionNote;
    private String range;
    private String siteType;
    /**
     * Getter returns this list reference itself, so callers share it; it is null when never
     * filled.
     */
    private List<Attr> sitesWithExceptions;

    public String getContent() {
        return content;
    }

    public String getError() {
        return error;
    }

    public String getExceptionNote() {
        return exceptionNote;
    }

    public String getRange() {
        return range;
    }

    public String getSiteType() {
        return siteType;
    }

    public List<Attr> getSitesWithExceptions() {
        return sitesWithExceptions;
    }
}
