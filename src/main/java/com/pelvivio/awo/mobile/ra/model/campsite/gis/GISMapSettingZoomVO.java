/*
 * Holds a map's default, maximum and minimum zoom levels as longs that all start at 0. The setters
 * accept any values, so nothing here keeps min at or below defaultZoom at or below max.
 */
package com.pelvivio.awo.mobile.ra.model.campsite.gis;

public class GISMapSettingZoomVO
{
    private static final long serialVersionUID = 5445137579045513050L;

    private long defaultZoom;

    private long max;

    private long min;

    public GISMapSettingZoomVO()
    {
        super();
    }

    public long getDefaultZoom()
    {
        return defaultZoom;
    }

    public long getMax()
    {
        return max;
    }

    public long getMin()
    {
        return min;
    }

    public void setDefaultZoom( long defaultZoom )
    {
        this.defaultZoom = defaultZoom;
    }

    public void setMax( long max )
    {
        this.max = max;
    }

    public void setMin( long min )
    {
        this.min = min;
    }
}
