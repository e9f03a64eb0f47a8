/*
 * Groups three FeeRate values: group, nightly and weekly. Each is an independent reference that
 * stays null until set, so callers should null-check before reading a rate.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

import com.pelvivio.awo.mobile.ra.model.common.FeeRate;

public class CampingFees
{
    private FeeRate groupRate;

    private FeeRate nightlyRate;

    private FeeRate weeklyRate;

    public FeeRate getGroupRate()
    {
        return groupRate;
    }

    public FeeRate getNightlyRate()
    {
        return nightlyRate;
    }

    public FeeRate getWeeklyRate()
    {
        return weeklyRate;
    }

    public void setGroupRate( FeeRate groupRate )
    {
        this.groupRate = groupRate;
    }

    public void setNightlyRate( FeeRate nightlyRate )
    {
        this.nightlyRate = nightlyRate;
    }

    public void setWeeklyRate( FeeRate weeklyRate )
    {
        this.weeklyRate = weeklyRate;
    }

}
