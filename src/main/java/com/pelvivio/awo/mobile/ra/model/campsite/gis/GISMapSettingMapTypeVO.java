/*
 * Lists the map type IDs a map offers and names the default one. Nothing ties defaultTypeId to an
 * entry in availableTypeIds; both are plain references that stay null until set.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import java.util.List;

public class GISMapSettingMapTypeVO
{
    private static final long serialVersionUID = 2972644697816619755L;

    private List<String> availableTypeIds;

    private String defaultTypeId;

    public GISMapSettingMapTypeVO()
    {
        super();
    }

    public List<String> getAvailableTypeIds()
    {
        return availableTypeIds;
    }

    public String getDefaultTypeId()
    {
        return defaultTypeId;
    }

    public void setAvailableTypeIds( List<String> availableTypeIds )
    {
        // Stores the caller's list itself, so later edits to that list show through the getter.
        this.availableTypeIds = availableTypeIds;
    }

    public void setDefaultTypeId( String defaultTypeId )
    {
        this.defaultTypeId = defaultTypeId;
    }
}
