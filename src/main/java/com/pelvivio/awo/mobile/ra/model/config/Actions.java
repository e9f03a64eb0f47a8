/*
 * Holds two strings, an action and a show value, which start null and are only read and replaced
 * through plain getters and setters.
 */
package com.pelvivio.awo.mobile.ra.model.config;

public class Actions {
    private String action;

    private String show;

    public String getAction ()
    {
        return action;
    }

    public String getShow ()
    {
        return show;
    }

    public void setAction (String action)
    {
        this.action = action;
    }

    public void setShow (String show)
    {
        this.show = show;
    }

}
