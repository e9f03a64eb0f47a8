/*
 * Carries the text and flags for one availability notification: park, site, stay dates, length of
 * stay, what is being looked for and a field named in, plus a notification ID and a forced flag.
 * All text values are stored and returned as plain strings, with no parsing or validation.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

public class AvailabilityNotifInfo
{
    /**
     * False unless setForcedNotification(true) is called.
     */
    private boolean forcedNotification;

    private String in;

    private String lengthOfStay;

    private String lookingFor;

    /**
     * Boxed Long, so unlike the primitive flag it can be null when no notification ID has been
     * set.
     */
    private Long notificationId;

    private String parkInfo;

    private String site;

    /**
     * Held as ready-made text; nothing here parses the dates or checks them against lengthOfStay.
     */
    private String stayDates;

    public String getIn()
    {
        return in;
    }

    public String getLengthOfStay()
    {
        return lengthOfStay;
    }

    public String getLookingFor()
    {
        return lookingFor;
    }

    public Long getNotificationId()
    {
        return notificationId;
    }

    public String getParkInfo()
    {
        return parkInfo;
    }

    public String getSite()
    {
        return site;
    }

    public String getStayDates()
    {
        return stayDates;
    }

    public boolean isForcedNotification()
    {
        return forcedNotification;
    }

    public void setForcedNotification( boolean forcedNotification )
    {
        this.forcedNotification = forcedNotification;
    }

    public void setIn( String in )
    {
        this.in = in;
    }

    public void setLengthOfStay( String lengthOfStay )
    {
        this.lengthOfStay = lengthOfStay;
    }

    public void setLookingFor( String lookingFor )
    {
        this.lookingFor = lookingFor;
    }

    public void setNotificationId( Long notificationId )
    {
        this.notificationId = notificationId;
    }

    public void setParkInfo( String parkInfo )
    {
        this.parkInfo = parkInfo;
    }

    public void setSite( String site )
    {
        this.site = site;
    }

    public void setStayDates( String stayDates )
    {
        this.stayDates = stayDates;
    }

}
