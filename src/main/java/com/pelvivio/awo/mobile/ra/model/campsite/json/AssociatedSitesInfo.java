/*
 * Wraps a single Note about jointly booked sites; nothing here assigns it, so getNote may return
 * null.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.Note;

/**
 * Note about the sites that are booked together with a site.
 */
public class AssociatedSitesInfo {
    private Note note;

    public Note getNote() {
        return note;
    }
}
