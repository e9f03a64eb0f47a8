/*
 * Identifies a location shown on a GIS map: a numeric ID, an import ID string, a display name and
 * a center point. The center reuses the Center type nested in GisMapInfo, so both models share one
 * way of holding coordinates.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import com.pelvivio.awo.mobile.ra.model.campsite.json.GisMapInfo.Center;

public class LocationInfoVO
{
    private static final long serialVersionUID = 7001422271285450503L;

    private Center center;

    /**
     * Primitive long, so an unset ID reads as 0 rather than null.
     */
    private long locationID;

    /**
     * A string kept separately from locationID; the two are set independently and never checked
     * against each other.
     */
    private String locationImportID;

    private String name;

    public LocationInfoVO()
    {
        super();
    }

    public Center getCenter()
    {
        return center;
    }

    public long getLocationID()
    {
        return locationID;
    }

    public String getLocationImportID()
    {
        return locationImportID;
    }

    public String getName()
    {
        return name;
    }

    public void setCenter( Center center )
    {
        this.center = center;
    }

    public void setLocationID( long locationID )
    {
        this.locationID = locationID;
    }

    public void setLocationImportID( String locationImportID )
    {
        this.locationImportID = locationImportID;
    }

    public void setName( String name )
    {
        this.name = name;
    }
}
