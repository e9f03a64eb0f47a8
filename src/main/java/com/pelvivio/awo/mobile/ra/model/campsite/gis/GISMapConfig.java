/*
 * Holds three display options for a GIS map: a flag for differing colors, a pin type and a scale
 * type. Each is set and read on its own, so a new instance has the flag false and both types null.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

import com.pelvivio.awo.mobile.ra.model.campsite.json.GisMapInfo.ScaleType;

public class GISMapConfig
{
    private boolean diffColorOption;

    private PinType pinType;
    /**
     * ScaleType is the type nested in GisMapInfo, so this config and that JSON model share one set
     * of scale values.
     */
    private ScaleType scaleType;


    public PinType getPinType()
    {
        return pinType;
    }

    public ScaleType getScaleType()
    {
        return scaleType;
    }

    public boolean isDiffColorOption()
    {
        return diffColorOption;
    }

    public void setDiffColorOption( boolean diffColorOption )
    {
        this.diffColorOption = diffColorOption;
    }

    public void setPinType( PinType p )
    {
        pinType = p;
    }

    public void setScaleType( ScaleType s )
    {
        scaleType = s;
    }
}
