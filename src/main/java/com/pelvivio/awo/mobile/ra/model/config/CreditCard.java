/*
 * Holds credit-card form settings: an int year count, which is 0 when unset, and a list of month
 * strings returned as the same list that was stored.
 */
package com.pelvivio.awo.mobile.ra.model.config;

import java.util.List;

public class CreditCard {
    private int displayYears;

    private List<String> monthsList;

    public int getDisplayYears ()
    {
        return displayYears;
    }

    public List<String> getMonthsList ()
    {
        return monthsList;
    }

    public void setDisplayYears (int displayYears)
    {
        this.displayYears = displayYears;
    }

    public void setMonthsList (List<String> monthsList)
    {
        this.monthsList = monthsList;
    }

}
