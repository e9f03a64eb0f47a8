/*
 * Holds two string codes for a campsite's call to action, an action type and an availability type.
 * Both are stored as given and stay null until set.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.json;

public class CampsiteCallToAction
{
    private String actionType;

    private String availabType;

    public String getActionType()
    {
        return actionType;
    }

    public String getAvailabType()
    {
        return availabType;
    }

    public void setActionType( String actionType )
    {
        this.actionType = actionType;
    }

    public void setAvailabType( String availabType )
    {
        this.availabType = availabType;
    }

}
