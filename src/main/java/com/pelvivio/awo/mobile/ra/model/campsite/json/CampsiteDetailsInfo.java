/*
 * Carries the extras a campsite details screen reads: facility photos, plain-text notes and
 * footnotes, and alerts. The alerts are split into priority Note lists and plain string arrays,
 * each at site and loop level. Only getters exist, so values arrive from outside, for example from
 * a JSON parser, and any field missing there stays null or false.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.Note;
import com.pelvivio.awo.mobile.ra.model.common.PhotoInfo;
import java.util.List;

/**
 * Photos, notes and alerts of one campsite.
 */
public class CampsiteDetailsInfo {
    private List<PhotoInfo> facilityPhotos;
    private String[] siteNotes;
    private boolean displayFootnotes;
    private String[] footnotes;
    private List<Note> priorityAlerts;
    private List<Note> priorityLoopAlerts;
    private String[] siteAlerts;
    private String[] loopAlerts;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up here.
     */
    public List<PhotoInfo> getFacilityPhotos() {
        return facilityPhotos;
    }

    public String[] getSiteNotes() {
        return siteNotes;
    }

    public boolean isDisplayFootnotes() {
        return displayFootnotes;
    }

    public String[] getFootnotes() {
        return footnotes;
    }

    public List<Note> getPriorityAlerts() {
        return priorityAlerts;
    }

    public List<Note> getPriorityLoopAlerts() {
        return priorityLoopAlerts;
    }

    public String[] getSiteAlerts() {
        return siteAlerts;
    }

    public String[] getLoopAlerts() {
        return loopAlerts;
    }
}
