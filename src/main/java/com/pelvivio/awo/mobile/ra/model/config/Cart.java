/*
 * Groups cart settings: two int values, one redirect URL string and two lists of timer entries,
 * each stored and returned as given with no checks.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class Cart {
    /**
     * Ints default to 0 when never set, so a missing delay reads the same as an explicit 0.
     */
    private int confirmationFeedbackDelay;

    private String missingOrderDetailsRedirectURL;

    private int timerAlert;

    /**
     * Kept apart from the single int timerAlert; the getter returns this same list object, so
     * edits made to it show up here.
     */
    private List<TimerAlerts> timerAlerts;

    private List<TimerColorLevels> timerColorLevels;

    public int getConfirmationFeedbackDelay ()
    {
        return confirmationFeedbackDelay;
    }

    public String getMissingOrderDetailsRedirectURL ()
    {
        return missingOrderDetailsRedirectURL;
    }

    public int getTimerAlert ()
    {
        return timerAlert;
    }

    public List<TimerAlerts> getTimerAlerts ()
    {
        return timerAlerts;
    }

    public List<TimerColorLevels> getTimerColorLevels ()
    {
        return timerColorLevels;
    }

    public void setConfirmationFeedbackDelay (int confirmationFeedbackDelay)
    {
        this.confirmationFeedbackDelay = confirmationFeedbackDelay;
    }

    public void setMissingOrderDetailsRedirectURL (String missingOrderDetailsRedirectURL)
    {
        this.missingOrderDetailsRedirectURL = missingOrderDetailsRedirectURL;
    }

    public void setTimerAlert (int timerAlert)
    {
        this.timerAlert = timerAlert;
    }

    public void setTimerAlerts (List<TimerAlerts> timerAlerts)
    {
        this.timerAlerts = timerAlerts;
    }

    public void setTimerColorLevels (List<TimerColorLevels> timerColorLevels)
    {
        this.timerColorLevels = timerColorLevels;
    }

}
